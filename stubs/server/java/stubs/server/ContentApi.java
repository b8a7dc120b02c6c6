/*
 * Stand-in for the app's content, account, ad, statistics and update servers.
 * This part: the content server (json.php?do=..., the tags and subscriptions of user.php,
 * images, theme and font files, h5 pages): home feed, newest grid, tags, search, theme detail,
 * likes, comments, fonts, all computed from stubs/server/data/ and what the users did.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.arr;
import static stubs.server.Store.i;
import static stubs.server.Store.list;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;
import static stubs.server.Store.strings;

final class ContentApi {
    private final Store store;
    /** App and theme packages made so far, by package name. */
    private final Map<String, byte[]> packages = new HashMap<>();

    private ContentApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server) {
        ContentApi c = new ContentApi(server.store);
        server.route("json.php?do=Config.Reminder", c::reminder);
        server.route("json.php?do=Feed.Main", c::feed);
        server.route("json.php?do=Theme.Newest", r -> c.grid(r, c.sorted("ctime"), 6));
        server.route("json.php?do=Theme.Rank", r -> c.grid(r, c.sorted("downNum"), 6));
        server.route("json.php?do=Topic.Show", c::topic);
        server.route("json.php?do=Wallpaper.List", c::wallpapers);
        server.route("json.php?do=Category.Main", c::categories);
        server.route("user.php?do=Subscribe.Cate.Mine", c::categories);
        server.route("json.php?do=Category.SubTag", r -> c.subTag(r, c.findSub(r.need("id"))));
        server.route("json.php?do=Category.Themes", c::tagThemes);
        server.route("user.php?do=Subscribe.Cate.Set", c::subscribe);
        server.route("json.php?do=Search.TagList", c::hotTags);
        server.route("json.php?do=Search.Suggest", c::suggest);
        server.route("json.php?do=Search.Theme", c::search);
        server.route("json.php?do=Theme.Show", c::theme);
        server.route("json.php?do=Theme.Dig", r -> c.dig(r, true));
        server.route("json.php?do=Theme.Undig", r -> c.dig(r, false));
        server.route("json.php?do=Theme.DownUsers", c::downUsers);
        server.route("json.php?do=Comment.List", c::comments);
        server.route("user.php?do=Comment.Post", c::postComment);
        server.route("user.php?do=Comment.Like", r -> Store.yes(r.needUser().commentLikes.add(s(c.comment(r), "id"))));
        server.route("user.php?do=Comment.Unlike", r -> Store.yes(r.needUser().commentLikes.remove(s(c.comment(r), "id"))));
        server.route("user.php?do=Comment.Del", c::deleteComment);
        server.route("json.php?do=Resource.Font.GetList", r -> c.fontPage(r));
        server.route("json.php?do=Resource.Font.Info", r -> c.font(r, Store.find(c.store.fonts, "id", r.need("id"))));
        server.route("img/", c::image);
        server.route("upload/", r -> c.bytes(r, c.store.uploads.get(r.path), "image/jpeg"));
        server.route("files/", c::download);
        server.route("h5/", c::page);
    }

    // ---- home ----

    /** The once-a-day home dialog: sign-in or phone prompt, sign-in task and the content hosts. */
    private Object reminder(Req r) {
        Store.Account user = r.user();
        JsonObject conf = store.config.getAsJsonObject("reminder");
        JsonObject sign = conf.getAsJsonObject("lanrenqiandao").deepCopy();
        sign.addProperty("url", r.base + s(sign, "url"));
        sign.addProperty("number", user == null ? 0 : user.tasks.getOrDefault("sign", List.of()).size());
        return obj("login", user == null ? conf.get("login") : null,
                "bind", user != null && user.phone.isEmpty() ? conf.get("bind") : null,
                "lanrenqiandao", sign, "contents", List.of(r.base));
    }

    /** The card feed: {meta{prev,next}, list, stick}; prev asks for cards newer than the first page's; page 1 (a refresh too) carries the stick cards. */
    private Object feed(Req r) {
        int since = r.n("since", 0), newest = 0;
        List<JsonObject> cards = new ArrayList<>(), stick = new ArrayList<>();
        for (JsonObject c : list(store.channels)) {
            int id = i(c, "id");
            newest = Math.max(newest, id);
            if ((c.has("stick") || id > since) && !(s(c, "type").equals("SINGLE") && hidden(r, themeById(s(c, "theme"))))) {
                (c.has("stick") ? stick : cards).add(obj("id", s(c, "id"), "type", s(c, "type"), "data", card(r, c)));
            }
        }
        JsonObject page = Store.page(r, cards, 4);
        page.getAsJsonObject("meta").addProperty("prev", r.link("since", String.valueOf(Math.max(since, newest)), "page", "1"));
        page.add("stick", arr(r.n("page", 1) == 1 ? stick : List.of()));
        return page;
    }

    /** One feed card's data, in the shape its CardView parses. */
    private JsonObject card(Req r, JsonObject c) {
        JsonObject header = obj("title", s(c, "title"), "desc", s(c, "desc"));
        String id = s(c, "id");
        switch (s(c, "type")) {
            case "TOPIC":
                return obj("id", id, "header", header, "cover", store.img(r, s(c, "cover")), "targetType", c.has("style") ? s(c, "style") : "TOPIC",
                        "targetData", "json.php?do=Topic.Show&id=" + id);
            case "COL2":
            case "COL3":
            case "GRID": {
                int span = c.has("span") ? i(c, "span") : s(c, "type").equals("COL2") ? 2 : 3;
                List<JsonObject> themes = c.has("tag") ? withTag(s(c, "tag")) : byIds(strings(c, "themes"));
                themes.removeIf(t -> hidden(r, t));
                themes = themes.subList(0, Math.min(themes.size(), 2 * span));
                List<JsonObject> cells = new ArrayList<>();
                for (JsonObject t : themes) {
                    cells.add(target(obj("id", s(t, "id"), "cover", store.img(r, s(t, "cover")), "span", 1), t));
                }
                return obj("id", id, "header", header, "spanCount", span, "list", cells);
            }
            case "SINGLE": {
                JsonObject t = themeById(s(c, "theme"));
                Store.Account a = store.user(i(t, "author"));
                return obj("id", id, "header", obj("title", s(t, "title"), "desc", s(t, "desc")), "desc", s(c, "desc"),
                        "author", obj("name", a.nickname, "avatar", Store.url(r, a.avatar), "targetType", "USER_HOME", "targetData", home(a)),
                        "theme", target(obj("id", s(t, "id"), "cover", store.img(r, s(t, "cover"))), t), "tags", t.get("tags"));
            }
            case "H_LIST": {
                List<JsonObject> items = new ArrayList<>();
                for (String uid : strings(c, "users")) {
                    Store.Account a = store.user(Integer.parseInt(uid));
                    items.add(obj("title", a.nickname, "cover", store.img(r, a.avatar), "targetType", "USER_HOME", "targetData", home(a)));
                }
                return obj("id", id, "header", header, "list", items);
            }
            case "RANK_INFO": {
                List<String> top = new ArrayList<>();
                for (JsonObject t : sorted("downNum").subList(0, 3)) {
                    top.add(s(t, "title"));
                }
                return obj("id", id, "header", header, "cover", store.img(r, s(c, "cover")), "rankList", top,
                        "targetUri", grid("json.php?do=Theme.Rank", s(c, "title")));
            }
            case "DESC":
                return obj("id", id, "text", s(c, "text"), "cover", store.img(r, s(c, "cover")), "targetUri", s(c, "uri"));
            case "PICTURE_ALBUM": {
                List<JsonObject> pics = new ArrayList<>();
                for (String w : strings(c, "wallpapers")) {
                    pics.add(obj("cover", store.img(r, s(Store.find(store.wallpapers, "id", w), "image")),
                            "targetUri", grid("json.php?do=Wallpaper.List", s(c, "title"))));
                }
                return obj("id", id, "header", header, "pics", pics);
            }
            case "HEADER":
                return header;
            case "RECOMMEND": {
                JsonObject t = themeById(s(c, "theme"));
                return target(obj("id", id, "text", s(t, "title"), "content", s(c, "ribbon"), "cover", store.img(r, s(t, "cover"))), t);
            }
            case "GRID_PLUS": {
                // the first theme large (2 by 2), the next two beside it in the third column
                List<JsonObject> themes = withTag(s(c, "tag"));
                themes.removeIf(t -> hidden(r, t));
                List<JsonObject> cells = new ArrayList<>();
                for (int n = 0; n < Math.min(themes.size(), 3); n++) {
                    JsonObject t = themes.get(n);
                    cells.add(target(obj("text", s(t, "title"), "cover", store.img(r, s(t, "cover")), "placeX", n == 0 ? 0 : 2,
                            "placeY", n == 0 ? 0 : n - 1, "placeW", n == 0 ? 2 : 1, "placeH", n == 0 ? 2 : 1), t));
                }
                return obj("id", id, "header", header, "spanCount", 3, "list", cells);
            }
            case "CARD_AD":
                return obj("id", id, "advertisement", obj("position", i(c, "position")));
            default:
                return obj("id", id, "content", s(c, "content"));
        }
    }

    /** A grid page of themes: {list[{id,title,cover,targetType,targetData}], meta, cards, listHeader}. */
    private JsonObject grid(Req r, List<JsonObject> themes, int size) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : themes) {
            items.add(item(r, t));
        }
        JsonObject page = Store.page(r, items, size);
        page.add("cards", new JsonArray());
        return page;
    }

    private JsonObject item(Req r, JsonObject t) {
        return target(obj("id", s(t, "id"), "title", s(t, "title"), "cover", store.img(r, s(t, "cover")),
                "cover1", store.img(r, s(t, "cover")), "downNum", downNum(t), "span", 0), t);
    }

    /** A topic card's page: its themes under a header {cover, desc, author, shareUrl}; a "PAIR" topic lists them as cards, two a page. */
    private Object topic(Req r) {
        JsonObject c = Store.find(store.channels, "id", r.need("id"));
        JsonObject page;
        if ("PAIR".equals(s(c, "style"))) {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject t : withTag(s(c, "tag"))) {
                cards.add(obj("id", s(t, "id"), "type", "SINGLE", "data", card(r, obj("id", s(t, "id"), "type", "SINGLE", "theme", s(t, "id"), "desc", s(t, "desc")))));
            }
            page = Store.page(r, cards, 2);
        } else {
            page = grid(r, withTag(s(c, "tag")), 9);
        }
        Store.Account a = store.user(c.has("author") ? i(c, "author") : 1);
        page.add("header", obj("title", s(c, "title"), "desc", s(c, "desc"), "cover", store.img(r, s(c, "cover")),
                "author", user(r, a, r.user()), "shareUrl", r.base + "h5/share.php?topic=" + s(c, "id")));
        return page;
    }

    private Object wallpapers(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject w : list(store.wallpapers)) {
            items.add(obj("id", s(w, "id"), "title", s(w, "title"), "cover", store.img(r, s(w, "image")), "span", 0));
        }
        JsonObject page = Store.page(r, items, 9);
        page.add("cards", new JsonArray());
        return page;
    }

    // ---- tags and subscriptions ----

    /** The tags tab: {tags[{id,name,url,updNum}], list[sub-tags of the chosen tag], meta}; "subscribeMine" leads for a user with subscriptions. */
    private Object categories(Req r) {
        Store.Account user = r.user();
        boolean mine = r.key.startsWith("user.php");
        List<JsonObject> tags = new ArrayList<>();
        if (user != null && !user.subs.isEmpty()) {
            tags.add(obj("id", "subscribeMine", "name", "我的订阅", "url", "user.php?do=Subscribe.Cate.Mine", "updNum", 0));
        }
        JsonObject chosen = null;
        for (JsonObject t : list(store.tags)) {
            tags.add(obj("id", s(t, "id"), "name", s(t, "name"), "url", "json.php?do=Category.Main&id=" + s(t, "id")));
            if (chosen == null || s(t, "id").equals(r.p("id"))) {
                chosen = t;
            }
        }
        List<JsonObject> subs = new ArrayList<>();
        if (mine) {
            for (String id : r.needUser().subs) {
                subs.add(subTag(r, findSub(id)));
            }
        } else {
            for (JsonObject sub : list(chosen.getAsJsonArray("subs"))) {
                subs.add(subTag(r, sub));
            }
        }
        JsonObject page = Store.page(r, subs, 10);
        page.add("tags", arr(tags));
        return page;
    }

    private JsonObject findSub(String id) {
        for (JsonObject t : list(store.tags)) {
            for (JsonObject sub : list(t.getAsJsonArray("subs"))) {
                if (s(sub, "id").equals(id)) {
                    return sub;
                }
            }
        }
        throw new StubServer.ApiError(404, "没有这个标签");
    }

    /** A sub-tag: {id,name,desc,icon,rank,subscribe(1 yes,-1 no),updNum,targetUri}; rank is its theme count. */
    private JsonObject subTag(Req r, JsonObject sub) {
        Store.Account user = r.user();
        String name = s(sub, "name");
        return obj("id", s(sub, "id"), "name", name, "desc", s(sub, "desc"), "icon", Store.url(r, s(sub, "icon")),
                "rank", withTag(name).size(), "subscribe", user != null && user.subs.contains(s(sub, "id")) ? 1 : -1, "updNum", 0,
                "targetUri", grid("json.php?do=Category.Themes&id=" + s(sub, "id"), name));
    }

    /** A sub-tag's themes for the "hot" (by downloads) or "time" tab; a TEXT_HTML card leads the list. */
    private Object tagThemes(Req r) {
        JsonObject sub = findSub(r.need("id"));
        List<JsonObject> themes = withTag(s(sub, "name"));
        themes.sort(Comparator.comparingInt((JsonObject t) -> "time".equals(r.p("type")) ? i(t, "ctime") : downNum(t)).reversed());
        JsonObject page = grid(r, themes, 9);
        if (r.n("page", 1) == 1) {
            JsonArray withTips = new JsonArray();
            withTips.add(obj("card", obj("id", "tips", "type", "TEXT_HTML",
                    "data", obj("content", "「" + s(sub, "name") + "」共 " + themes.size() + " 个主题"))));
            withTips.addAll(page.getAsJsonArray("list"));
            page.add("list", withTips);
        }
        return page;
    }

    private Object subscribe(Req r) {
        Store.Account user = r.needUser();
        String id = s(findSub(r.need("subTag")), "id");
        return Store.yes("1".equals(r.p("cancel")) ? user.subs.remove(id) : user.subs.add(id));
    }

    // ---- search ----

    /** Hot search words, the tags and the theme titles, the most downloaded first: {list[{tagname}], banner}. */
    private Object hotTags(Req r) {
        java.util.Map<String, Integer> downloads = new java.util.HashMap<>();
        for (JsonObject t : list(store.tags)) {
            for (JsonObject sub : list(t.getAsJsonArray("subs"))) {
                downloads.put(s(sub, "name"), withTag(s(sub, "name")).stream().mapToInt(this::downNum).sum());
            }
        }
        for (JsonObject t : list(store.themes)) {
            downloads.merge(s(t, "title"), downNum(t), Integer::sum);
        }
        List<String> names = new ArrayList<>(downloads.keySet());
        names.sort(Comparator.comparingInt(downloads::get).reversed());
        List<JsonObject> words = new ArrayList<>();
        for (String n : names) {
            words.add(obj("tagname", n));
        }
        JsonObject banner = store.config.getAsJsonObject("searchBanner").deepCopy();
        banner.add("cover", store.img(r, s(banner, "cover")));
        return obj("list", words, "banner", banner);
    }

    /** Tags and theme titles that contain the keyword: {list[{tagname}]}. */
    private Object suggest(Req r) {
        String word = r.p("keyword", "");
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject t : list(store.tags)) {
            for (JsonObject sub : list(t.getAsJsonArray("subs"))) {
                if (s(sub, "name").contains(word)) {
                    words.add(obj("tagname", s(sub, "name")));
                }
            }
        }
        for (JsonObject t : list(store.themes)) {
            if (s(t, "title").contains(word)) {
                words.add(obj("tagname", s(t, "title")));
            }
        }
        return obj("list", words);
    }

    /** Themes whose title, description or a tag contain the keyword, ordered by order=quality|downnum|ctime, 3 a page; none gives a SEARCH_ORDERS card and the most downloaded. */
    private Object search(Req r) {
        String word = r.p("keyword", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : list(store.themes)) {
            if (!word.isEmpty() && (s(t, "title").contains(word) || s(t, "desc").contains(word)
                    || strings(t, "tags").stream().anyMatch(tag -> tag.contains(word)))) {
                found.add(t);
            }
        }
        String order = r.p("order", "quality");
        found.sort(Comparator.comparingInt((JsonObject t) -> order.equals("ctime") ? i(t, "ctime")
                : order.equals("downnum") ? downNum(t) : diggNum(t)).reversed());
        if (!found.isEmpty()) {
            return grid(r, found, 3);
        }
        JsonObject page = grid(r, sorted("downNum"), 9);
        JsonArray list = new JsonArray();
        list.add(obj("card", obj("id", "none", "type", "SEARCH_ORDERS", "data", obj("cover", store.img(r, "b2.png"),
                "description", obj("des", "没有找到「" + word + "」，看看大家都在下载的"), "targetUri", grid("json.php?do=Theme.Rank", "下载排行")))));
        list.addAll(page.getAsJsonArray("list"));
        page.add("list", list);
        return page;
    }

    // ---- theme detail ----

    /** {theme, card[FRIENDS_USER author, H_LIST of the author's other themes], guess[{cover,targetUri}]}. */
    private Object theme(Req r) {
        JsonObject t = themeById(r.need("id"));
        Store.Account viewer = r.user(), author = store.user(i(t, "author"));
        String id = s(t, "id");
        JsonObject theme = obj("id", id, "status", 1, "title", s(t, "title"), "desc", s(t, "desc"), "shareDesc", s(t, "desc"),
                "author", user(r, author, viewer), "cover1", store.img(r, s(t, "cover")), "cover2", store.img(r, s(t, "cover")),
                "previews", List.of(store.img(r, s(t, "cover"))), "size", i(t, "size"), "downNum", downNum(t), "diggNum", diggNum(t),
                "file", r.base + "files/theme/" + id + ".mx?token=" + (viewer == null ? "" : viewer.token), "packageName", s(t, "packageName"), "fontId", s(t, "fontId"),
                "tags", t.get("tags"), "tag", strings(t, "tags").get(0), "createTime", i(t, "ctime"),
                "commentApi", "json.php?do=Comment.List&id=" + id, "cmtNum", themeComments(id).size(),
                "downUserApi", "json.php?do=Theme.DownUsers&id=" + id, "shareApi", r.base + "h5/share.php?id=" + id,
                "isFavorite", viewer != null && viewer.favorites.contains(id), "isLike", viewer != null && viewer.likes.contains(id));
        List<JsonObject> same = new ArrayList<>(), guess = new ArrayList<>();
        for (JsonObject o : list(store.themes)) {
            if (!s(o, "id").equals(id) && i(o, "author") == author.uid) {
                same.add(obj("title", s(o, "title"), "cover", store.img(r, s(o, "cover")), "targetType", "THEME", "targetData", show(o)));
            } else if (!s(o, "id").equals(id) && strings(o, "tags").stream().anyMatch(strings(t, "tags")::contains)) {
                guess.add(obj("cover", store.img(r, s(o, "cover")), "title", s(o, "title"), "targetUri", uri(o)));
            }
        }
        List<JsonObject> cards = new ArrayList<>();
        cards.add(obj("id", String.valueOf(author.uid), "type", "FRIENDS_USER", "data", theme.get("author")));
        if (!same.isEmpty()) {
            cards.add(obj("id", "author" + author.uid, "type", "H_LIST",
                    "data", obj("header", obj("title", author.nickname + "的其他作品"), "list", same)));
        }
        return obj("theme", theme, "card", cards, "guess", guess);
    }

    /** A like by the signed-in user, or by a device with no one signed in (the app likes without sign-in). */
    private Object dig(Req r, boolean like) {
        String id = s(themeById(r.need("id")), "id");
        Store.Account user = r.user();
        List<String> anonymous = store.counts.computeIfAbsent("digs:" + id, k -> new ArrayList<>());
        return Store.yes(user != null ? (like ? user.likes.add(id) : user.likes.remove(id)) : like ? anonymous.add("1") : anonymous.remove("1"));
    }

    /** Who downloaded the theme while signed in, as MineFriendsListPOJO: {list[{id, type:"FRIENDS_USER", data: user}], meta}. */
    private Object downUsers(Req r) {
        List<JsonObject> users = new ArrayList<>();
        for (String uid : new java.util.LinkedHashSet<>(store.counts.getOrDefault("downloaders:" + r.need("id"), List.of()))) {
            users.add(obj("id", uid, "type", "FRIENDS_USER", "data", user(r, store.user(Integer.parseInt(uid)), r.user())));
        }
        return Store.page(r, users, 20);
    }

    // ---- comments ----

    private List<JsonObject> themeComments(String theme) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : store.comments) {
            if (s(c, "theme").equals(theme)) {
                l.add(0, c);
            }
        }
        return l;
    }

    /** Newest first: {list[{id,type:"COMMENT",data}], meta, menu{postApi,postDesc}}. */
    private Object comments(Req r) {
        String id = s(themeById(r.need("id")), "id");
        Store.Account viewer = r.user();
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject c : themeComments(id)) {
            Store.Account a = store.user(i(c, "uid"));
            String cid = s(c, "id");
            int likes = (int) store.users.values().stream().filter(u -> u.commentLikes.contains(cid)).count();
            JsonObject menu = obj("likeApi", "user.php?do=Comment.Like&id=" + cid, "unlikeApi", "user.php?do=Comment.Unlike&id=" + cid,
                    "replyApi", "user.php?do=Comment.Post&id=" + id + "&reply=" + cid,
                    "delApi", viewer != null && viewer.uid == a.uid ? "user.php?do=Comment.Del&id=" + cid : "",
                    "accuseUri", "");
            cards.add(obj("id", cid, "type", "COMMENT", "data", obj("id", cid, "desc", s(c, "text"), "reply", s(c, "reply"),
                    "time", i(c, "time"), "user", user(r, a, viewer), "like", viewer != null && viewer.commentLikes.contains(cid),
                    "likeNum", likes, "menu", menu)));
        }
        JsonObject page = Store.page(r, cards, 10);
        page.add("menu", obj("postApi", "user.php?do=Comment.Post&id=" + id, "postDesc", "说说你的看法"));
        return page;
    }

    /** Posts contents= to theme id=, as a reply to comment reply= when given. */
    private Object postComment(Req r) {
        Store.Account user = r.needUser();
        String text = r.need("contents").trim();
        if (text.isEmpty()) {
            throw new StubServer.ApiError(400, "评论不能为空");
        }
        String reply = "";
        if (r.p("reply") != null) {
            JsonObject to = comment(r, r.p("reply"));
            reply = store.user(i(to, "uid")).nickname + "：" + s(to, "text");
        }
        store.comments.add(obj("id", String.valueOf(store.nextId()), "theme", s(themeById(r.need("id")), "id"), "uid", user.uid,
                "text", text, "reply", reply, "time", Store.now()));
        return true;
    }

    private JsonObject comment(Req r) {
        return comment(r, r.need("id"));
    }

    private JsonObject comment(Req r, String id) {
        for (JsonObject c : store.comments) {
            if (s(c, "id").equals(id)) {
                return c;
            }
        }
        throw new StubServer.ApiError(404, "评论不存在");
    }

    private Object deleteComment(Req r) {
        JsonObject c = comment(r);
        if (i(c, "uid") != r.needUser().uid) {
            throw new StubServer.ApiError(403, "只能删除自己的评论");
        }
        return store.comments.remove(c);
    }

    // ---- fonts ----

    private Object fontPage(Req r) {
        List<JsonObject> fonts = new ArrayList<>();
        for (JsonObject f : list(store.fonts)) {
            fonts.add(font(r, f));
        }
        return Store.page(r, fonts, 10);
    }

    /** {id,name,fileSize,preview,fileUrl}; the font file is a copy of one this machine has. */
    private JsonObject font(Req r, JsonObject f) {
        return obj("id", s(f, "id"), "name", s(f, "name"), "fileSize", new File(s(f, "font")).length(),
                "preview", Store.url(r, s(f, "preview")), "fileUrl", r.base + "files/font/" + s(f, "id") + ".ttf");
    }

    // ---- files and pages ----

    /** files/theme/ID.mx (the theme's package), files/app/PACKAGE.apk (an app of config.json) and files/font/ID.ttf, with Range support. */
    private Object download(Req r) throws Exception {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        String id = name.substring(0, name.lastIndexOf('.'));
        if (r.path.startsWith("files/font/")) {
            return file(r, new File(s(Store.find(store.fonts, "id", id), "font")), "font/ttf");
        }
        if (r.path.startsWith("files/app/")) {
            JsonObject app = store.config.getAsJsonObject("apps").getAsJsonObject(id);
            return bytes(r, app == null ? null : pack(id, i(app, "version_code"), s(app, "AppName"), "", null), "application/vnd.android.package-archive");
        }
        JsonObject t = themeById(id);
        byte[] apk = pack(s(t, "packageName"), 1, s(t, "title"), s(t, "fontId"), s(t, "cover"));
        String range = r.headers.get("range");
        if (!r.method.equals("HEAD") && (range == null || range.startsWith("bytes=0-"))) {
            store.counts.computeIfAbsent("download:" + id, k -> new ArrayList<>()).add("1");
            Store.Account user = r.user();
            if (user != null) {
                store.counts.computeIfAbsent("downloaders:" + id, k -> new ArrayList<>()).add(String.valueOf(user.uid));
            }
        }
        return bytes(r, apk, "application/vnd.android.package-archive");
    }

    /**
     * An app package as the app reads one, made once with aapt (which the build installs): package name, version,
     * label; a theme's also its fontId and its cover as the jalmelio_preview and wallpaper images.
     */
    private synchronized byte[] pack(String pkg, int version, String label, String fontId, String cover) throws Exception {
        byte[] made = packages.get(pkg);
        if (made == null) {
            Path dir = Files.createTempDirectory("package"), res = dir.resolve("res");
            Files.createDirectories(res.resolve("values"));
            Files.write(dir.resolve("AndroidManifest.xml"), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + pkg + "\" android:versionCode=\"" + version + "\"><application android:label=\"@string/app_name\"/></manifest>").getBytes(StandardCharsets.UTF_8));
            Files.write(res.resolve("values/strings.xml"), ("<resources><string name=\"app_name\">" + label + "</string>"
                    + (fontId.isEmpty() ? "" : "<string name=\"fontId\">" + fontId + "</string>") + "</resources>").getBytes(StandardCharsets.UTF_8));
            if (cover != null) {
                Files.createDirectories(res.resolve("drawable"));
                for (String image : new String[] {"jalmelio_preview", "wallpaper"}) {
                    Files.copy(new File(store.dir, "img/" + cover).toPath(), res.resolve("drawable/" + image + ".png"));
                }
            }
            Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", res.toString(),
                    "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", dir.resolve("package.apk").toString()).redirectErrorStream(true).start();
            String out = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (aapt.waitFor() != 0) {
                throw new IllegalStateException("aapt: " + out);
            }
            made = Files.readAllBytes(dir.resolve("package.apk"));
            packages.put(pkg, made);
        }
        return made;
    }

    /** An image; img/NAME/W_H is the image at that size, as the image host serves its size variants. */
    private Object image(Req r) throws Exception {
        java.util.regex.Matcher sized = java.util.regex.Pattern.compile("(.+)/(\\d+)_(\\d+)").matcher(r.path);
        File f = new File(store.dir, sized.matches() ? sized.group(1) : r.path);
        java.awt.image.BufferedImage in = sized.matches() && f.isFile() ? javax.imageio.ImageIO.read(f) : null;
        int w = in == null ? 0 : Integer.parseInt(sized.group(2)), h = in == null ? 0 : Integer.parseInt(sized.group(3));
        if (in == null || (in.getWidth() == w && in.getHeight() == h)) {
            return file(r, f, "image/png");
        }
        java.awt.image.BufferedImage out = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = out.createGraphics();
        g.drawImage(in, 0, 0, w, h, null);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(out, "png", png);
        return bytes(r, png.toByteArray(), "image/png");
    }

    private Object file(Req r, File f, String type) throws Exception {
        return bytes(r, f.isFile() ? Files.readAllBytes(f.toPath()) : null, type);
    }

    /** The bytes, or the part a "Range: bytes=a-b" header asks for (206). */
    private Object bytes(Req r, byte[] b, String type) {
        if (b == null) {
            return StubServer.Reply.json(404, StubServer.envelope(404, "no such file: " + r.path, null));
        }
        String range = r.headers.get("range");
        StubServer.Reply reply;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            int from = ends[0].isEmpty() ? b.length - Integer.parseInt(ends[1]) : Integer.parseInt(ends[0]);
            int to = ends[0].isEmpty() || ends[1].isEmpty() ? b.length - 1 : Math.min(b.length - 1, Integer.parseInt(ends[1]));
            if (from >= b.length || from > to) {
                reply = new StubServer.Reply(416, type, new byte[0]);
                reply.headers.put("Content-Range", "bytes */" + b.length);
                return reply;
            }
            reply = new StubServer.Reply(206, type, java.util.Arrays.copyOfRange(b, from, to + 1));
            reply.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        } else {
            reply = new StubServer.Reply(200, type, b);
        }
        reply.headers.put("Accept-Ranges", "bytes");
        return reply;
    }

    /** h5/ pages, whose scripts call the app's bridge: the themes (discover tab, share pages), the signed-in user's sign-in days, the DIY editor, a read task, the copyright notice, the levels. */
    private Object page(Req r) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>主题</title></head><body>");
        Store.Account user = r.user();
        if (r.path.startsWith("h5/sign")) {
            html.append("<h3>每日签到</h3><p>").append(user == null ? "请先登录" : "已签到 " + user.tasks.getOrDefault("sign", List.of()).size() + " 天").append("</p>");
            // The bridge ("app"): login, then a picture picked in the app comes back as base64 through fileupload().
            html.append(user == null ? "<button onclick=\"app.login('sign')\">登录</button>" : "<button onclick=\"app.startPhotoAlbumActivity(1,1)\">晒图</button><img id=\"pic\" width=\"90\">")
                    .append("<script>function loginSuccess(){location.reload()}function filecheck(ok){if(!ok)app.showToast('图片读取失败')}")
                    .append("function fileupload(){document.getElementById('pic').src='data:image/jpeg;base64,'+app.getContentfromwebview()}</script>");
        } else if (r.path.startsWith("h5/diy")) {
            // The DIY editor's page: its bridge is "Diylogin"; the app calls back diyLogin() and filecheck(n).
            html.append("<h3>制作主题</h3><button onclick=\"Diylogin.LockWallpaper(720,1280,2097152)\">锁屏壁纸</button>")
                    .append("<button onclick=\"Diylogin.ClipWaller(1440,1280,2097152)\">桌面壁纸</button><button onclick=\"Diylogin.clipDiyIcon(192,192,1)\">图标</button>")
                    .append("<button onclick=\"Diylogin.gotoLocal()\">我的主题</button>").append(user == null ? "<button onclick=\"Diylogin.genLogin()\">登录</button>" : "")
                    .append("<script>function diyLogin(){location.reload()}function filecheck(n){if(n==0)Diylogin.showToast('图片不可用',0)}</script>");
        } else if (r.path.startsWith("h5/read")) {
            // A read task's page (tasks.json "url"): read to the end, and its bridge ("Diylogin") counts the task.
            html.append("<h3>本周推荐</h3><p>清新、简约、暗色，本周的主题都在这里。</p><button onclick=\"Diylogin.taskCompleteGrowthAction('otherTasks')\">读完了</button>");
        } else if (r.path.startsWith("h5/content")) {
            html.append("<h3>版权声明</h3><p>主题由设计师上传，版权归作者所有；如有侵权请通过意见反馈联系我们。</p>");
        } else if (r.path.startsWith("h5/level")) {
            html.append("<h3>等级说明</h3><ul>");
            for (int lv = 1; lv <= 10; lv++) {
                html.append("<li>Lv.").append(lv).append("：成长值 ").append(GrowthApi.needFor(lv)).append("</li>");
            }
            html.append("</ul><p>").append(user == null ? "请先登录" : "你的成长值：" + user.credits).append("</p>");
        } else {
            // The bridge ("app"): open a theme, route a jalmelio: link, download a theme, share it.
            html.append("<h3>发现</h3><p><a onclick=\"app.navigation('").append(h5("channel/h5", r.base + "h5/sign.php"))
                    .append("')\">每日签到</a> <a onclick=\"app.navigation('").append(h5("channel/diy", r.base + "h5/diy.php"))
                    .append("')\">制作主题</a></p><ul>");
            for (JsonObject t : sorted("diggNum")) {
                String id = s(t, "id"), title = s(t, "title"), cover = Store.url(r, s(t, "cover"));
                html.append("<li><a onclick=\"app.startThemeDetailsActivity('").append(uri(t)).append("')\"><img src=\"").append(cover)
                        .append("\" width=\"45\">").append(title).append("</a> ").append(s(t, "desc"))
                        .append(" <button onclick=\"app.themeDownload(JSON.stringify({id:'").append(id).append("',title:'").append(title)
                        .append("',file:'").append(r.base).append("files/theme/").append(id).append(".mx'}));app.showToast('开始下载 ").append(title).append("')\">下载</button>")
                        .append(" <button onclick=\"app.share(JSON.stringify({id:'").append(id).append("',title:'").append(title).append("',desc:'").append(s(t, "desc"))
                        .append("',url:'").append(r.base).append("h5/share.php?id=").append(id).append("',pic:'").append(cover).append("'}))\">分享</button></li>");
            }
            html.append("</ul>");
        }
        return StubServer.Reply.text("text/html", html.append("</body></html>").toString());
    }

    // ---- shared ----

    /** Whether the signed-in user hides the theme: one of its tags is in the user's dislike filter (user.php?do=Filter.Set). */
    private boolean hidden(Req r, JsonObject t) {
        Store.Account user = r.user();
        List<String> hide = user == null ? List.of() : store.counts.getOrDefault("filter:" + user.uid, List.of());
        return strings(t, "tags").stream().anyMatch(hide::contains);
    }

    JsonObject themeById(String id) {
        return Store.find(store.themes, "id", id);
    }

    private List<JsonObject> byIds(List<String> ids) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids) {
            l.add(themeById(id));
        }
        return l;
    }

    private List<JsonObject> withTag(String tag) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : list(store.themes)) {
            if (strings(t, "tags").contains(tag)) {
                l.add(t);
            }
        }
        return l;
    }

    /** All themes, the largest value of the field first; downNum and diggNum count what users did. */
    private List<JsonObject> sorted(String field) {
        List<JsonObject> l = list(store.themes);
        l.sort(Comparator.comparingInt((JsonObject t) -> field.equals("downNum") ? downNum(t) : field.equals("diggNum") ? diggNum(t) : i(t, field)).reversed());
        return l;
    }

    int downNum(JsonObject t) {
        return i(t, "downNum") + store.counts.getOrDefault("download:" + s(t, "id"), List.of()).size();
    }

    int diggNum(JsonObject t) {
        return i(t, "diggNum") + store.counts.getOrDefault("digs:" + s(t, "id"), List.of()).size()
                + (int) store.users.values().stream().filter(u -> u.likes.contains(s(t, "id"))).count();
    }

    static String show(JsonObject t) {
        return "json.php?do=Theme.Show&id=" + s(t, "id");
    }

    static String uri(JsonObject t) {
        return "jalmelio://contents/theme?url=" + Req.encode(show(t));
    }

    /** An in-app link to a web page: channel/h5 (H5Activity) or channel/diy (the DIY editor). */
    static String h5(String route, String url) {
        return "jalmelio://contents/" + route + "?url=" + Req.encode(url);
    }

    static String grid(String url, String title) {
        return "jalmelio://contents/channel/grid?url=" + Req.encode(url) + "&title=" + Req.encode(title);
    }

    static String home(Store.Account a) {
        return "user.php?do=Home&id=" + a.uid;
    }

    private static JsonObject target(JsonObject o, JsonObject theme) {
        o.addProperty("targetType", "THEME");
        o.addProperty("targetData", show(theme));
        return o;
    }

    /** A user as the app's UserPOJO; relation to the viewer: 0 none, 1 follows the viewer, 2 followed, 3 both, -1 the viewer. */
    static JsonObject user(Req r, Store.Account a, Store.Account viewer) {
        int relation = viewer == null ? 0 : viewer == a ? -1 : (a.follows.contains(String.valueOf(viewer.uid)) ? 1 : 0)
                + (viewer.follows.contains(String.valueOf(a.uid)) ? 2 : 0);
        return obj("uid", a.uid, "nickname", a.nickname, "avatar", Store.url(r, a.avatar), "level", String.valueOf(a.level),
                "medal", a.medal.isEmpty() ? "" : Store.url(r, a.medal + ".png"), "slogan", a.slogan, "relation", relation,
                "targetType", "USER_HOME", "targetData", home(a));
    }
}
