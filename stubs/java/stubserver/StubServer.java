// Stand-in for the app's server and the video thumbnails: a small HTTP server on 127.0.0.1 (a free
// port) serving the data files in stubs/data. Paths: /settings, /categories, /movies?subcat=N&...
// and /vi/CODE/0.jpg (a plain image for a served code, 404 for any other).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StubServer {
    private static final Path DATA = Paths.get("stubs", "data");
    private static String base;

    /** Starts the server once and returns its base address, "http://127.0.0.1:PORT/". */
    public static synchronized String start() throws IOException {
        if (base != null) return base;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/settings", exchange -> send(exchange, 200, read("settings.json")));
        server.createContext("/categories", exchange -> send(exchange, 200, read("categories.json")));
        server.createContext("/movies", exchange -> {
            String subcat = exchange.getRequestURI().getQuery().replaceAll("^subcat=([^&]*).*$", "$1");
            Object movies = movies().opt(subcat);
            send(exchange, 200, (movies == null ? "[]" : movies.toString()).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/vi/", exchange -> {
            String code = exchange.getRequestURI().getPath().split("/")[2];
            boolean known = movies().toString().contains("\"code\":\"" + code + "\"");
            send(exchange, known ? 200 : 404, known ? read("thumbnail.png") : new byte[0]);
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    private static JSONObject movies() throws IOException {
        try {
            return new JSONObject(new String(read("movies.json"), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static byte[] read(String name) throws IOException {
        return Files.readAllBytes(DATA.resolve(name));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
