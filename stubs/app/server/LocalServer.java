// Stand-in for the app's own servers: serves the endpoints of app.network.api from JSON files in a folder the user fills.
package app.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import app.location2.ApiResponse;

/**
 * A local HTTP server in place of the app's servers.
 * <p>
 * Folder: the system property {@code app.server.dir}, default {@code server} under the working directory.
 * <p>
 * File rule: the request path without its leading "/" plus ".json", whatever the method and query:
 * {@code /weather/home} (by location or by IP) is served from {@code weather/home.json}, {@code /adcode/list} from
 * {@code adcode/list.json}, {@code /common/config} from {@code common/config.json}, {@code /weather/cesuan} from
 * {@code weather/cesuan.json}, {@code /weather/epidemic} from {@code weather/epidemic.json}, {@code /common/tag}
 * from {@code common/tag.json}. The file holds the data part of the reply (any JSON); the server wraps it in the
 * app's envelope ({@link ApiResponse}: code 0, message "", data, server_time in seconds, timezone) and answers 200.
 * A missing file answers 404 (an upload path needs a file too, e.g. holding {@code {}}, to be answered 200).
 * <p>
 * Kept for a run to read, under {@code <folder>/received/}: each request line (method, path and query) appended
 * to {@code requests.log}, and each request body (uploads) saved as {@code <n>-<path, "/" as "_">.body}.
 * <p>
 * Clients are pointed here by {@code -Dapp.server.url=http://127.0.0.1:<port>/}.
 * Run alone: {@code main([port])} (default port 8765); from a runner or a test: {@link #start(int)} / {@link #stop()}.
 */
public class LocalServer {

    private static HttpServer server;
    private static final AtomicInteger uploads = new AtomicInteger();
    /** Guards requests.log; not the class lock, which stop() holds while it waits for the handlers. */
    private static final Object logLock = new Object();

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Serving " + dir().getAbsolutePath() + " at http://127.0.0.1:" + port + "/");
    }

    /** Starts the server (port 0: a free port) and returns the port it listens on. */
    public static synchronized int start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", LocalServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static File dir() {
        return new File(System.getProperty("app.server.dir", "server"));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            File received = new File(dir(), "received");
            received.mkdirs();
            String line = exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + "\n";
            synchronized (logLock) {
                Files.write(new File(received, "requests.log").toPath(), line.getBytes(UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (body.length > 0) {
                String name = uploads.incrementAndGet() + "-" + path.substring(1).replace('/', '_') + ".body";
                Files.write(new File(received, name).toPath(), body);
            }

            File file = new File(dir(), path.substring(1) + ".json");
            int status = 404;
            byte[] reply = ("No file " + file.getPath()).getBytes(UTF_8);
            if (file.isFile()) {
                JsonElement data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), UTF_8));
                ApiResponse<JsonElement> envelope = ApiResponse.Companion.create(
                        0, "", TimeZone.getDefault().getID(), System.currentTimeMillis() / 1000, data);
                status = 200;
                reply = new Gson().toJson(envelope).getBytes(UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
        } finally {
            exchange.close();
        }
    }
}
