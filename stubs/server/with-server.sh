#!/usr/bin/env bash
# Runs a command with the stand-in ads server (AdsServer.java) up on 127.0.0.1:443, then stops it.
# First makes the server's TLS key (target/stub-server/server.p12) for ads.example and apps.example,
# and trust.p12 with its certificate, which the tests' JVM trusts (pom.xml).
# Run from the project's root: stubs/server/with-server.sh COMMAND...
set -u
dir=target/stub-server
if [ ! -f $dir/trust.p12 ]; then
    mkdir -p $dir
    keytool -genkeypair -keystore $dir/server.p12 -storepass changeit -alias stub -keyalg RSA -validity 3650 \
        -dname CN=ads.example -ext SAN=dns:ads.example,dns:apps.example
    keytool -exportcert -keystore $dir/server.p12 -storepass changeit -alias stub -file $dir/stub.cer
    keytool -importcert -noprompt -keystore $dir/trust.p12 -storepass changeit -alias stub -file $dir/stub.cer
fi
java stubs/server/AdsServer.java &
server=$!
trap 'kill $server 2>/dev/null; wait $server 2>/dev/null' EXIT
for _ in $(seq 100); do
    (echo > /dev/tcp/127.0.0.1/443) 2>/dev/null && break
    sleep 0.2
done
"$@"
