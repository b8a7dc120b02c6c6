/*
 * Stand-in for the app's content, account, ad, statistics and update servers: the data they serve,
 * read from stubs/server/data/, and everything the app sends, kept in memory while it runs.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final Gson GSON = new Gson();

    /** One person: the authors of the data files and everyone who registers. */
    static final class Account {
        int uid;
        String phone = "", email = "", password = "", token, nickname, avatar = "u0.png", thumb = "";
        String slogan = "", gender = "0", birthday = "", province = "", city = "", medal = "";
        int level = 1, credits;
        final Map<String, String> oauth = new HashMap<>();
        final Set<String> likes = new LinkedHashSet<>(), favorites = new LinkedHashSet<>(), subs = new LinkedHashSet<>();
        final Set<String> follows = new LinkedHashSet<>(), clubs = new LinkedHashSet<>(), postLikes = new LinkedHashSet<>();
        final Set<String> commentLikes = new LinkedHashSet<>();
        /** Medal id to the day (yyyy-MM-dd) it was earned. */
        final Map<String, String> medals = new LinkedHashMap<>();
        /** Task id to the days (yyyymmdd) it was done on. */
        final Map<String, List<Integer>> tasks = new HashMap<>();
    }

    final File dir;
    final JsonArray themes, tags, channels, fonts, wallpapers, clubs, medals, tasks;
    final JsonObject config, ads;
    final List<JsonObject> posts = new ArrayList<>(), comments = new ArrayList<>(), messages = new ArrayList<>();
    final Map<Integer, Account> users = new LinkedHashMap<>();
    /** Sign-in names (phone, email, "qq:openid" ...) to accounts. */
    final Map<String, Account> names = new HashMap<>();
    final Map<String, Account> tokens = new HashMap<>();
    /** Verification codes sent, by phone number or email. */
    final Map<String, String> codes = new LinkedHashMap<>();
    /** What the ad, report, statistics and beacon hosts received, by kind. */
    final Map<String, List<String>> received = new LinkedHashMap<>();
    /** Counted events: "download:ID" and "downloaders:ID" (uids) of themes. */
    final Map<String, List<String>> counts = new HashMap<>();
    /** Images the app uploaded, served under upload/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, int[]> sizes = new HashMap<>();
    private int lastId = 1000;

    Store(File dir) throws IOException {
        this.dir = dir;
        themes = array("themes.json");
        tags = array("tags.json");
        channels = array("channels.json");
        fonts = array("fonts.json");
        wallpapers = array("wallpapers.json");
        clubs = array("clubs.json");
        medals = array("medals.json");
        tasks = array("tasks.json");
        config = read("config.json").getAsJsonObject();
        ads = read("ads.json").getAsJsonObject();
        for (JsonElement e : array("posts.json")) {
            posts.add(e.getAsJsonObject());
        }
        for (JsonElement e : array("users.json")) {
            JsonObject o = e.getAsJsonObject();
            Account a = GSON.fromJson(o, Account.class);
            users.put(a.uid, a);
            if (!a.phone.isEmpty()) {
                names.put(a.phone, a);
            }
            lastId = Math.max(lastId, a.uid);
        }
    }

    JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
    }

    private JsonArray array(String name) throws IOException {
        return read(name).getAsJsonArray();
    }

    int nextId() {
        return ++lastId;
    }

    Account newAccount(String name) {
        Account a = new Account();
        a.uid = nextId();
        a.nickname = "用户" + a.uid;
        users.put(a.uid, a);
        names.put(name, a);
        return a;
    }

    String issueToken(Account a) {
        if (a.token != null) {
            tokens.remove(a.token);
        }
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a);
        return a.token;
    }

    Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    Account user(int uid) {
        Account a = users.get(uid);
        if (a == null) {
            throw new StubServer.ApiError(404, "没有这个用户");
        }
        return a;
    }

    void keep(String kind, String what) {
        received.computeIfAbsent(kind, k -> new ArrayList<>()).add(what);
    }

    /** A change that is done once it has run, whatever the collection said. */
    static boolean yes(boolean changed) {
        return true;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static int today() {
        return Integer.parseInt(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
    }

    /** A yyyymmdd day as the app shows dates: yyyy-MM-dd. */
    static String date(int day) {
        return String.format("%d-%02d-%02d", day / 10000, day / 100 % 100, day % 100);
    }

    // ---- JSON helpers ----

    static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    /** An object from name, value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], tree(pairs[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(tree(item));
        }
        return a;
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : array) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static String s(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static List<String> strings(JsonObject o, String name) {
        List<String> l = new ArrayList<>();
        if (o.has(name)) {
            for (JsonElement e : o.getAsJsonArray(name)) {
                l.add(e.getAsString());
            }
        }
        return l;
    }

    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (s(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "没有找到 " + value);
    }

    /** One page of the list and its links: {list, meta{prev, next, page, total}}; next is "" on the last page. */
    static JsonObject page(Req r, List<?> all, int size) {
        int page = Math.max(1, r.n("page", 1));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        JsonObject meta = obj("prev", page > 1 ? r.link("page", String.valueOf(page - 1)) : "",
                "next", to < all.size() ? r.link("page", String.valueOf(page + 1)) : "",
                "page", page, "total", all.size());
        return obj("list", arr(all.subList(from, to)), "meta", meta);
    }

    // ---- images ----

    /** The image's url on this host: a data/img file, an upload, or an outside url as it is. */
    static String url(Req r, String file) {
        if (file == null || file.isEmpty() || file.startsWith("http")) {
            return file;
        }
        return r.base + (file.startsWith("upload/") ? file : "img/" + file);
    }

    /** The image as the app's UniversalImagePOJO: {url, source, width, height, size, format}; its url names its size (NAME/W_H), source is the file itself. */
    JsonObject img(Req r, String file) {
        int[] wh = sizes.computeIfAbsent(file, this::measure);
        String url = url(r, file);
        if (wh[0] > 0 && url != null && url.startsWith(r.base + "img/")) {
            url += "/" + wh[0] + "_" + wh[1];
        }
        return obj("url", url, "source", url(r, file), "width", wh[0], "height", wh[1], "size", wh[2], "format", "png");
    }

    private int[] measure(String file) {
        try {
            byte[] b = file.startsWith("upload/") ? uploads.get(file) : Files.readAllBytes(new File(dir, "img/" + file).toPath());
            java.nio.ByteBuffer head = java.nio.ByteBuffer.wrap(b);
            return b[1] == 'P' ? new int[]{head.getInt(16), head.getInt(20), b.length} : new int[]{0, 0, b.length};
        } catch (Exception e) {
            return new int[]{0, 0, 0};
        }
    }
}
