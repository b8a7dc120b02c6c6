/*
 * Stand-in for the app's content, account, ad, statistics and update servers, which can't be had
 * here. One loopback HTTP server answers the paths of all of them from the data files in
 * stubs/server/data/ and keeps what the app sends (accounts, likes, comments, posts, reports ...)
 * in memory. The app is pointed at it by its own host settings or by a setting of the run.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes are keyed by path without the leading "/", plus "?do=" and the do parameter when there
 * is one: "json.php?do=Theme.Show", "api/token/account". A key ending in "/" serves every path
 * below it ("img/"). A handler returns the payload of the {code,message,data} envelope, or a
 * Reply for anything else.
 */
public class StubServer {

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An answer outside the envelope: a file, a page or another host's own format. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String type, String text) {
            return new Reply(200, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Ends a call with an envelope whose code is not 200. */
    public static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Store store;
    private final HttpServer http;
    private final RequestLineFront front;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private boolean echo;
    private final java.util.concurrent.atomic.AtomicInteger active = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastActive;

    private StubServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        ContentApi.register(this);
        UserApi.register(this);
        ClubApi.register(this);
        GrowthApi.register(this);
        AccountApi.register(this);
        ServiceApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        front = new RequestLineFront(port, http.getAddress().getPort());
    }

    /** Starts on the port (0 = any free one) of 127.0.0.1, with data from -Dstub.data or stubs/server/data. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, new File(System.getProperty("stub.data", "stubs/server/data")));
    }

    public String url() {
        return "http://127.0.0.1:" + front.port() + "/";
    }

    /** Every request so far, as "METHOD /path?query". */
    public List<String> requestLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        http.stop(0);
    }

    void route(String key, Handler handler) {
        routes.put(key, handler);
    }

    static JsonObject envelope(int code, String message, Object data) {
        return Store.obj("code", code, "message", message, "data", data);
    }

    /** True when no request has been open for the last ms milliseconds (a run waits for the app's calls). */
    public boolean quietFor(long ms) {
        return active.get() == 0 && System.currentTimeMillis() - lastActive >= ms;
    }

    private void serve(HttpExchange exchange) throws IOException {
        active.incrementAndGet();
        try {
            serveOne(exchange);
        } finally {
            lastActive = System.currentTimeMillis();
            active.decrementAndGet();
        }
    }

    private void serveOne(HttpExchange exchange) throws IOException {
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        log.add(line);
        if (echo) {
            System.out.println(line);
        }
        Reply reply;
        try {
            Req req = new Req(store, exchange);
            Handler handler = routes.get(req.key);
            int slash = req.path.indexOf('/');
            if (handler == null && slash > 0) {
                handler = routes.get(req.path.substring(0, slash + 1));
            }
            if (handler == null) {
                reply = Reply.json(404, envelope(404, "no such path: " + req.key, null));
            } else {
                Object data;
                synchronized (store) {
                    data = handler.handle(req);
                }
                reply = data instanceof Reply ? (Reply) data : Reply.json(200, envelope(200, "ok", data));
            }
        } catch (ApiError e) {
            reply = Reply.json(200, envelope(e.code, e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, envelope(500, String.valueOf(e), null));
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    /** Runs the server on the given port (default 8765) and prints each request. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        server.echo = true;
        System.out.println("stub server on " + server.url() + " (data " + server.store.dir.getAbsolutePath() + ")");
    }
}
