/*
 * Stand-in for the app's content, account, ad, statistics and update servers: one request, with
 * its query, form and multipart parameters merged, and the account its token names.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    /** Parameters the app's interceptors add to every call; paging links leave them out. */
    private static final List<String> ADDED = Arrays.asList("token", "mobileInfo", "package", "timestamp", "sign", "page");

    final String method;
    final String path;
    final String key;
    final String base;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> headers = new HashMap<>();
    byte[] body = new byte[0];
    private final Store store;

    Req(Store store, HttpExchange exchange) throws IOException {
        this.store = store;
        method = exchange.getRequestMethod();
        String raw = exchange.getRequestURI().getRawPath();
        while (raw.startsWith("/")) {
            raw = raw.substring(1);
        }
        // A retry url that appends "&incr=2" to a path with no query ("files/theme/1.mx&incr=2").
        int amp = raw.indexOf('&');
        if (amp >= 0) {
            parse(raw.substring(amp + 1));
            raw = raw.substring(0, amp);
        }
        path = raw.replaceAll("/+", "/");
        String host = exchange.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
        for (String name : exchange.getRequestHeaders().keySet()) {
            headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        parse(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        String action = params.get("do");
        key = action != null ? path + "?do=" + action : path;
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!name.isEmpty() && !params.containsKey(name)) {
                params.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    /** Text parts become parameters, parts with a filename become files, both under the part's name. */
    private void multipart(String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name.group(1) + (files.containsKey(name.group(1)) ? files.size() : ""), bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    String p(String name) {
        return params.get(name);
    }

    String p(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** A parameter that the call can't go without. */
    String need(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new StubServer.ApiError(400, "缺少参数 " + name);
        }
        return value;
    }

    int n(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The signed-in account, or null. */
    Store.Account user() {
        return store.byToken(params.get("token"));
    }

    Store.Account needUser() {
        Store.Account user = user();
        if (user == null) {
            throw new StubServer.ApiError(401, "请先登录");
        }
        return user;
    }

    /** This call again with other parameters, as a path relative to the host, for paging links. */
    String link(String... changes) {
        Map<String, String> query = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!ADDED.contains(e.getKey()) && !files.containsKey(e.getKey())) {
                query.put(e.getKey(), e.getValue());
            }
        }
        for (int i = 0; i + 1 < changes.length; i += 2) {
            query.put(changes[i], changes[i + 1]);
        }
        StringBuilder sb = new StringBuilder(path);
        char sep = '?';
        for (Map.Entry<String, String> e : query.entrySet()) {
            sb.append(sep).append(e.getKey()).append('=').append(encode(e.getValue()));
            sep = '&';
        }
        return sb.toString();
    }
}
