/*
 * Stand-in for the app's content, account, ad, statistics and update servers.
 * This part: clubs on the content server: club homes and their tabs, posts,
 * post detail and replies, likes, joining and leaving, publishing, contributing themes. Clubs
 * and seed posts come from stubs/server/data/; what users post is kept in memory.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.Store.i;
import static stubs.server.Store.list;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;
import static stubs.server.Store.strings;

final class ClubApi {
    private final Store store;

    private ClubApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server) {
        ClubApi c = new ClubApi(server.store);
        server.route("json.php?do=Club.Home", c::home);
        server.route("json.php?do=Club.Posts", r -> c.posts(r, p -> s(p, "club").equals(r.need("id"))));
        server.route("user.php?do=Club.Posts.Mine", r -> {
            int uid = r.p("uid") != null ? r.n("uid", 0) : r.needUser().uid;
            return c.posts(r, p -> i(p, "uid") == uid);
        });
        server.route("json.php?do=Club.Themes", c::themes);
        server.route("json.php?do=Club.Members", c::members);
        server.route("user.php?do=Club.Mine", c::mine);
        server.route("user.php?do=Club.Follow", r -> Store.yes(r.needUser().clubs.add(s(c.club(r.need("id")), "id"))));
        server.route("user.php?do=Club.Exit", r -> Store.yes(r.needUser().clubs.remove(r.need("id"))));
        server.route("json.php?do=Club.Posts.Show", c::detail);
        server.route("user.php?do=Club.Posts.Publish", c::publish);
        server.route("user.php?do=Club.Posts.Reply", c::reply);
        server.route("user.php?do=Club.Posts.Like", r -> Store.yes(r.needUser().postLikes.add(s(c.post(r.need("id")), "id"))));
        server.route("user.php?do=Club.Posts.UnLike", r -> Store.yes(r.needUser().postLikes.remove(r.need("id"))));
        server.route("user.php?do=Club.Posts.UnPublish", c::unpublish);
        server.route("user.php?do=Club.Themes.Join", c::contribute);
    }

    private JsonObject club(String id) {
        return Store.find(store.clubs, "id", id);
    }

    private JsonObject post(String id) {
        for (JsonObject p : store.posts) {
            if (s(p, "id").equals(id)) {
                return p;
            }
        }
        throw new StubServer.ApiError(404, "帖子不存在");
    }

    private List<JsonObject> clubPosts(String club) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : store.posts) {
            if (s(p, "club").equals(club) && !p.has("parent")) {
                l.add(p);
            }
        }
        return l;
    }

    /** ClubPOJO: {id, title, avatar, desc, relation (1 joined), sign, signNum, postsNum, fansNum}. */
    private JsonObject clubInfo(Req r, JsonObject c) {
        Store.Account viewer = r.user();
        String id = s(c, "id");
        int fans = (int) store.users.values().stream().filter(u -> u.clubs.contains(id)).count();
        return obj("id", id, "title", s(c, "name"), "desc", s(c, "desc"), "avatar", Store.url(r, s(c, "icon")),
                "relation", viewer != null && viewer.clubs.contains(id) ? 1 : 0,
                "sign", viewer != null && viewer.tasks.getOrDefault("sign", List.of()).contains(Store.today()),
                "signNum", (int) store.users.values().stream().filter(u -> u.tasks.getOrDefault("sign", List.of()).contains(Store.today())).count(),
                "postsNum", clubPosts(id).size(), "fansNum", fans);
    }

    /** ClubHomePOJO: {header{club, cover}, tabs[{title, url, type}], menu{exit, avatar, banner, themeJoin}}. */
    private Object home(Req r) {
        JsonObject c = club(r.need("id"));
        String id = s(c, "id");
        return obj("header", obj("club", clubInfo(r, c), "cover", store.img(r, s(c, "cover"))),
                "tabs", List.of(obj("title", "帖子", "url", "json.php?do=Club.Posts&id=" + id, "type", "CLUB_POSTS"),
                        obj("title", "主题", "url", "json.php?do=Club.Themes&id=" + id, "type", "CLUB_THEMES"),
                        obj("title", "成员", "url", "json.php?do=Club.Members&id=" + id, "type", "CLUB_MEMBER")),
                "menu", obj("exit", obj("name", "退出俱乐部", "api", "user.php?do=Club.Exit&id=" + id),
                        "themeJoin", obj("name", "投稿主题", "api", "user.php?do=Club.Themes.Join&id=" + id, "targetUri", "")));
    }

    /** A post as CardPostItemPOJO: {id, title, desc, infoDesc, images[{cover}], user, like, likeNum, targetType POSTS_DETAIL}. */
    private JsonObject postCard(Req r, JsonObject p) {
        Store.Account viewer = r.user();
        String id = s(p, "id");
        List<JsonObject> images = new ArrayList<>();
        for (String img : strings(p, "images")) {
            images.add(obj("cover", store.img(r, img)));
        }
        int replies = (int) store.posts.stream().filter(o -> s(o, "parent").equals(id)).count();
        return obj("id", id, "title", s(p, "title"), "desc", s(p, "content"), "infoDesc", replies + " 回复", "images", images,
                "time", i(p, "ctime"), "user", ContentApi.user(r, store.user(i(p, "uid")), viewer),
                "like", viewer != null && viewer.postLikes.contains(id),
                "likeNum", (int) store.users.values().stream().filter(u -> u.postLikes.contains(id)).count(),
                "targetType", "POSTS_DETAIL", "targetData", "json.php?do=Club.Posts.Show&id=" + id);
    }

    /** ClubPostsPOJO: {list[{id, type:"POSTS", data}], header{postApi, joinApi}, meta}, newest first. */
    private Object posts(Req r, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject p : store.posts) {
            if (!p.has("parent") && which.test(p)) {
                cards.add(0, obj("id", s(p, "id"), "type", "POSTS", "data", postCard(r, p)));
            }
        }
        JsonObject page = Store.page(r, cards, 10);
        String club = r.p("id", "");
        page.add("header", obj("postApi", "user.php?do=Club.Posts.Publish&id=" + club, "joinApi", "user.php?do=Club.Themes.Join&id=" + club));
        return page;
    }

    /** ClubPostDetailPOJO: {header{title, postApi}, list[POSTS_HEADER, REPOST_HEADER{title, sort, api}, REPOST...], meta, menu}; sort=desc puts the newest reply first. */
    private Object detail(Req r) {
        JsonObject p = post(r.need("id"));
        String id = s(p, "id");
        Store.Account viewer = r.user();
        List<JsonObject> cards = new ArrayList<>();
        boolean desc = "desc".equals(r.p("sort"));
        if (r.n("page", 1) == 1) {
            JsonObject head = postCard(r, p);
            head.addProperty("postApi", "user.php?do=Club.Posts.Reply&id=" + id);
            cards.add(obj("id", id, "type", "POSTS_HEADER", "data", head));
            cards.add(obj("id", id + ":sort", "type", "REPOST_HEADER", "data", obj("title", "全部回复", "sort", desc ? "正序查看" : "倒序查看",
                    "api", r.link("sort", desc ? "asc" : "desc", "page", "1"))));
        }
        int index = 0;
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject o : store.posts) {
            if (s(o, "parent").equals(id)) {
                JsonObject reply = postCard(r, o);
                reply.addProperty("index", ++index);
                reply.addProperty("postApi", "user.php?do=Club.Posts.Reply&id=" + id);
                replies.add(obj("id", s(o, "id"), "type", "REPOST", "data", reply));
            }
        }
        if (desc) {
            java.util.Collections.reverse(replies);
        }
        JsonObject page = Store.page(r, replies, 20);
        cards.addAll(list(page.getAsJsonArray("list")));
        page.add("list", Store.arr(cards));
        page.add("header", obj("title", s(p, "title"), "postApi", "user.php?do=Club.Posts.Reply&id=" + id));
        if (viewer != null && viewer.uid == i(p, "uid")) {
            page.add("menu", obj("delete", obj("name", "删除", "api", "user.php?do=Club.Posts.UnPublish&id=" + id)));
        }
        return page;
    }

    private List<String> saveImages(Req r) {
        List<String> images = new ArrayList<>();
        for (byte[] image : r.files.values()) {
            String name = "upload/post-" + store.nextId() + ".jpg";
            store.uploads.put(name, image);
            images.add(name);
        }
        return images;
    }

    /** Publishes title= and contents= with images[] parts in club id=; answers SuccessPOJO {api}. */
    private Object publish(Req r) {
        Store.Account a = r.needUser();
        String club = s(club(r.need("id")), "id"), title = r.p("title", "").trim(), text = r.p("contents", "").trim();
        if (title.isEmpty() || text.isEmpty()) {
            throw new StubServer.ApiError(400, "标题和内容不能为空");
        }
        String id = String.valueOf(store.nextId());
        store.posts.add(obj("id", id, "club", club, "uid", a.uid, "title", title, "content", text, "images", saveImages(r), "ctime", Store.now()));
        return obj("api", "json.php?do=Club.Posts.Show&id=" + id);
    }

    /** Replies contents= (and images) to post id=. */
    private Object reply(Req r) {
        Store.Account a = r.needUser();
        JsonObject p = post(r.need("id"));
        String text = r.p("contents", "").trim();
        if (text.isEmpty() && r.files.isEmpty()) {
            throw new StubServer.ApiError(400, "回复不能为空");
        }
        store.posts.add(obj("id", String.valueOf(store.nextId()), "club", s(p, "club"), "parent", s(p, "id"), "uid", a.uid,
                "title", "", "content", text, "images", saveImages(r), "ctime", Store.now()));
        return obj("api", "json.php?do=Club.Posts.Show&id=" + s(p, "id"));
    }

    private Object unpublish(Req r) {
        JsonObject p = post(r.need("id"));
        if (i(p, "uid") != r.needUser().uid) {
            throw new StubServer.ApiError(403, "只能删除自己的帖子");
        }
        store.posts.removeIf(o -> o == p || s(o, "parent").equals(s(p, "id")));
        return true;
    }

    /** A club's themes: those its members contributed, as ThemesListPOJO. */
    private Object themes(Req r) {
        String club = s(club(r.need("id")), "id");
        List<JsonObject> items = new ArrayList<>();
        for (String id : store.counts.getOrDefault("club:" + club, List.of())) {
            JsonObject t = Store.find(store.themes, "id", id);
            items.add(obj("id", id, "title", s(t, "title"), "cover1", store.img(r, s(t, "cover")), "downNum", i(t, "downNum"),
                    "targetType", "THEME", "targetData", ContentApi.show(t)));
        }
        return Store.page(r, items, 12);
    }

    /** Contributes themeid= to club id=, with the review title= and contents=. */
    private Object contribute(Req r) {
        r.needUser();
        String club = s(club(r.need("id")), "id"), theme = s(Store.find(store.themes, "id", r.need("themeid")), "id");
        List<String> l = store.counts.computeIfAbsent("club:" + club, k -> new ArrayList<>());
        if (!l.contains(theme)) {
            l.add(theme);
        }
        return obj("api", "json.php?do=Club.Themes&id=" + club);
    }

    /** ClubMemberListPOJO: {list[{cover, title, uid, targetType USER_HOME}], meta}. */
    private Object members(Req r) {
        String club = s(club(r.need("id")), "id");
        List<JsonObject> l = new ArrayList<>();
        for (Store.Account a : store.users.values()) {
            if (a.clubs.contains(club) || i(club(club), "owner") == a.uid) {
                l.add(obj("uid", a.uid, "title", a.nickname, "cover", store.img(r, a.avatar), "targetType", "USER_HOME", "targetData", ContentApi.home(a)));
            }
        }
        return Store.page(r, l, 20);
    }

    /** MineClubListPOJO: the clubs the user joined, {list[{id, type:"CLUB_LIST", data: ClubCardPOJO{avatar, title, desc, target}}], meta}. */
    private Object mine(Req r) {
        Store.Account a = r.needUser();
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject c : list(store.clubs)) {
            if (a.clubs.contains(s(c, "id"))) {
                String home = "json.php?do=Club.Home&id=" + s(c, "id");
                cards.add(obj("id", s(c, "id"), "type", "CLUB_LIST", "data", obj("avatar", Store.url(r, s(c, "icon")), "title", s(c, "name"),
                        "desc", s(c, "desc"), "targetType", "CLUB_HOME", "targetData", home, "targetUri", "jalmelio://contents/club/home?url=" + Req.encode(home))));
            }
        }
        return Store.page(r, cards, 20);
    }
}
