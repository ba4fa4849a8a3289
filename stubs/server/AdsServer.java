/*
 * Stand-in for the ads server that the app fetches its promoted apps from
 * (https://ads.example/... and https://apps.example/...), which can't be had here. It answers a
 * GET or POST of any path ending in /topapps.txt with the topapps.txt beside this file, in the
 * app's my_adds form, and other paths with 404.
 * Run from the project's root: java stubs/server/AdsServer.java [port]   (port 443 by default, on 127.0.0.1; a line
 * "127.0.0.1 ads.example apps.example" in /etc/hosts points the app's hosts at it). It serves TLS with the key in
 * target/stub-server/server.p12, which with-server.sh makes, with the certificate that the tests trust.
 */
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdsServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        Path file = Path.of("stubs/server/topapps.txt");
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/stub-server/server.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith("/topapps.txt") ? Files.readAllBytes(file) : new byte[0];
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("ads server on 127.0.0.1:" + port);
    }
}
