#!/usr/bin/env bash
# Runs a command with the stand-in ads server (AdsServer.java) up on 127.0.0.1:80, then stops it.
# Run from the project's root: stubs/server/with-server.sh COMMAND...
set -u
java stubs/server/AdsServer.java &
server=$!
trap 'kill $server 2>/dev/null; wait $server 2>/dev/null' EXIT
for _ in $(seq 100); do
    (echo > /dev/tcp/127.0.0.1/80) 2>/dev/null && break
    sleep 0.2
done
"$@"
