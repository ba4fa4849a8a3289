/*
 * Stand-in for the ads server that the app fetches its promoted apps from
 * (http://ads.example/... and http://apps.example/...), which can't be had here. It answers a
 * GET or POST of any path ending in /topapps.txt with the topapps.txt beside this file, in the
 * app's my_adds form, and other paths with 404.
 * Run from the project's root: java stubs/server/AdsServer.java [port]   (port 80 by default, on 127.0.0.1; a line
 * "127.0.0.1 ads.example apps.example" in /etc/hosts points the app's hosts at it).
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdsServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        Path file = Path.of("stubs/server/topapps.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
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
