// Replacement for the app's own server, which can't be had here: an HTTP server on this machine,
// on the port of the addresses in the Encryption setting (encryption/addresses.json). It answers
// the two calls that the app makes, from the data file server-data.json beside it (or from data
// that a caller hands in):
//   POST app_detail/secure-app.php (header key, form field packageName) -> {"Record": {...}}, the
//        settings of that package, or 404 for a package that the data does not hold;
//   POST videostatus/song.php (header key, form field category) -> {"data": [{"name", "url"}]},
//        the entries of that category, or an empty list for a category that it does not hold.
// A request without the key header is refused with 401.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AppServer {

    private final HttpServer server;
    private final JsonObject data;

    private AppServer(JsonObject data) throws IOException {
        this.data = data;
        URI address = URI.create(settingAddress());
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/app_detail/secure-app.php", new Handler() {
            @Override
            JsonObject answer(Map<String, String> form) {
                JsonElement record = AppServer.this.data.getAsJsonObject("apps").get(form.getOrDefault("packageName", ""));
                if (record == null) {
                    return null;
                }
                JsonObject answer = new JsonObject();
                answer.add("Record", record);
                return answer;
            }
        });
        server.createContext("/videostatus/song.php", new Handler() {
            @Override
            JsonObject answer(Map<String, String> form) {
                JsonElement songs = AppServer.this.data.getAsJsonObject("songs").get(form.getOrDefault("category", ""));
                JsonObject answer = new JsonObject();
                answer.add("data", songs == null ? new JsonArray() : songs);
                return answer;
            }
        });
        server.start();
    }

    /** Starts the server with the data of server-data.json. */
    public static AppServer start() throws IOException {
        return start(read(AppServer.class.getResourceAsStream("server-data.json")));
    }

    /** Starts the server with the given data, in the form of server-data.json. */
    public static AppServer start(String json) throws IOException {
        return new AppServer(new JsonParser().parse(json).getAsJsonObject());
    }

    public void stop() {
        server.stop(0);
    }

    /** The first address of the Encryption setting: all of them name this server. */
    private static String settingAddress() throws IOException {
        String setting = read(AppServer.class.getResourceAsStream("/encryption/addresses.json"));
        JsonObject addresses = new JsonParser().parse(setting).getAsJsonObject();
        return addresses.entrySet().iterator().next().getValue().getAsString();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private abstract static class Handler implements HttpHandler {

        /** The answer to a request with these form fields, or null when there is none. */
        abstract JsonObject answer(Map<String, String> form);

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            int status;
            String body;
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                body = "{\"error\":\"POST only\"}";
            } else if (exchange.getRequestHeaders().getFirst("key") == null) {
                status = 401;
                body = "{\"error\":\"missing key\"}";
            } else {
                JsonObject answer = answer(form(read(exchange.getRequestBody())));
                status = answer == null ? 404 : 200;
                body = answer == null ? "{\"error\":\"not found\"}" : answer.toString();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        private static Map<String, String> form(String body) throws IOException {
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
            return form;
        }
    }
}
