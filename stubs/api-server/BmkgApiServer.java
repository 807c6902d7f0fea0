/*
 * Stands in for the remote BMKG JSON API that internets/Apis calls (GET /api/bmkg at the host in
 * internets/Retrofitan), which cannot be reached here. It answers from a data folder:
 *
 *   GET /api/bmkg?view=gempa        -> <data>/gempa.json
 *   GET /api/bmkg?view=area         -> <data>/area.json
 *   GET /api/bmkg?view=cuaca&id=X   -> <data>/cuaca/X.json
 *
 * The bodies are the files' bytes as they are. An unknown view, id or path gets a 404 with a small
 * JSON error body, any method other than GET a 405. One line per request goes to stdout.
 *
 * Run with JDK 17, no dependencies:  java stubs/api-server/BmkgApiServer.java <data-folder> <port>
 * Port 0 picks a free port; the first line printed is "listening on <port>". Point the app at it
 * with -Dbmkg.api.url=http://127.0.0.1:<port>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BmkgApiServer {

    private static final String JSON_TYPE = "application/json; charset=UTF-8";

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java BmkgApiServer.java <data-folder> <port>");
            System.exit(2);
        }
        Path data = Paths.get(args[0]).toAbsolutePath().normalize();
        if (!Files.isDirectory(data)) {
            System.err.println("not a folder: " + data);
            System.exit(2);
        }
        int port = Integer.parseInt(args[1]);

        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> handle(exchange, data));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("listening on " + server.getAddress().getPort());
        System.out.flush();
    }

    private static void handle(HttpExchange exchange, Path data) throws IOException {
        int status;
        try {
            status = answer(exchange, data);
        } catch (Exception e) {
            status = 500;
            try {
                send(exchange, status, error("internal error"));
            } catch (IOException ignored) {
                // The headers were already sent; closing the exchange below ends the answer.
            }
        } finally {
            exchange.close();
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
        System.out.flush();
    }

    private static int answer(HttpExchange exchange, Path data) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "GET");
            return send(exchange, 405, error("method not allowed"));
        }
        if (!"/api/bmkg".equals(exchange.getRequestURI().getPath())) {
            return send(exchange, 404, error("not found"));
        }

        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String view = query.get("view");
        Path file;
        if ("gempa".equals(view)) {
            file = data.resolve("gempa.json");
        } else if ("area".equals(view)) {
            file = data.resolve("area.json");
        } else if ("cuaca".equals(view)) {
            String id = query.get("id");
            // Only plain ids name a file, so an id cannot reach outside the cuaca folder.
            if (id == null || !id.matches("[A-Za-z0-9_-]+")) {
                return send(exchange, 404, error("unknown id"));
            }
            file = data.resolve("cuaca").resolve(id + ".json");
            if (!Files.isRegularFile(file)) {
                return send(exchange, 404, error("unknown id"));
            }
        } else {
            return send(exchange, 404, error("unknown view"));
        }

        if (!Files.isRegularFile(file)) {
            return send(exchange, 404, error("not found"));
        }
        return send(exchange, 200, Files.readAllBytes(file));
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] error(String message) {
        return ("{\"error\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private static int send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", JSON_TYPE);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return status;
    }
}
