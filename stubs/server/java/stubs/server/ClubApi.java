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
        server.route("json.php?do=Club.Posts", r -> c.posts(r, p -> s(p, "club").equals(r.need("id")) && s(p, "id").equals(r.p("post", s(p, "id")))));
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
        server.route("user.php?do=Club.Posts.Vote", c::vote);
        server.route("user.php?do=Club.Posts.ToTop", r -> c.flag(r, "top"));
        server.route("user.php?do=Club.Posts.Quality", r -> c.flag(r, "quality"));
        server.route("user.php?do=Club.Avatar", r -> c.picture(r, "icon"));
        server.route("user.php?do=Club.Banner", r -> c.picture(r, "cover"));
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

    /** The viewer's relation to the club: 3 its owner, 1 a member, 0 neither. */
    private int relation(Store.Account viewer, JsonObject c) {
        return viewer == null ? 0 : i(c, "owner") == viewer.uid ? 3 : viewer.clubs.contains(s(c, "id")) ? 1 : 0;
    }

    /** The days in a row the user signed in (Club.Sign), up to today or, not signed yet today, up to yesterday. */
    private static int streak(Store.Account a) {
        List<Integer> days = a.tasks.getOrDefault("sign", List.of());
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
        java.time.LocalDate day = java.time.LocalDate.parse(String.valueOf(Store.today()), f);
        if (!days.contains(Store.today())) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (days.contains(Integer.parseInt(day.format(f)))) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /** ClubPOJO: {id, title, avatar, desc, relation (3 owner, 1 member), sign (today), signNum (the viewer's days in a row), postsNum, fansNum}. */
    private JsonObject clubInfo(Req r, JsonObject c) {
        Store.Account viewer = r.user();
        String id = s(c, "id");
        int fans = (int) store.users.values().stream().filter(u -> u.clubs.contains(id)).count();
        return obj("id", id, "title", s(c, "name"), "desc", s(c, "desc"), "avatar", Store.url(r, s(c, "icon")),
                "relation", relation(viewer, c),
                "sign", viewer != null && viewer.tasks.getOrDefault("sign", List.of()).contains(Store.today()),
                "signNum", viewer == null ? 0 : streak(viewer), "postsNum", clubPosts(id).size(), "fansNum", fans);
    }

    /**
     * ClubHomePOJO: {header{club, cover}, tabs[{title, url, type}], menu{exit (all but the owner), avatar and banner (the owner),
     * themeJoin{api, targetUri: the club's themes}}}; a club with an "h5" page has a CLUB_H5 tab.
     */
    private Object home(Req r) {
        JsonObject c = club(r.need("id"));
        String id = s(c, "id");
        int relation = relation(r.user(), c);
        List<JsonObject> tabs = new ArrayList<>(List.of(obj("title", "帖子", "url", "json.php?do=Club.Posts&id=" + id, "type", "CLUB_POSTS"),
                obj("title", "主题", "url", "json.php?do=Club.Themes&id=" + id, "type", "CLUB_THEMES"),
                obj("title", "成员", "url", "json.php?do=Club.Members&id=" + id, "type", "CLUB_MEMBER")));
        if (c.has("h5")) {
            tabs.add(obj("title", "活动", "url", r.base + s(c, "h5"), "type", "CLUB_H5"));
        }
        JsonObject menu = obj("themeJoin", obj("name", "投稿主题", "api", "user.php?do=Club.Themes.Join&id=" + id,
                "targetUri", ContentApi.grid("json.php?do=Club.Themes&id=" + id, s(c, "name"))));
        if (relation != 3) {
            menu.add("exit", obj("name", "退出俱乐部", "api", "user.php?do=Club.Exit&id=" + id));
        } else {
            menu.add("avatar", obj("name", "更换头像", "api", "user.php?do=Club.Avatar&id=" + id));
            menu.add("banner", obj("name", "更换封面", "api", "user.php?do=Club.Banner&id=" + id));
        }
        return obj("header", obj("club", clubInfo(r, c), "cover", store.img(r, s(c, "cover"))), "tabs", tabs, "menu", menu);
    }

    /** The owner's new avatar (icon) or banner (cover) for club id=, from the image part. */
    private Object picture(Req r, String field) {
        JsonObject c = club(r.need("id"));
        if (relation(r.needUser(), c) != 3 || r.files.isEmpty()) {
            throw new StubServer.ApiError(r.files.isEmpty() ? 400 : 403, r.files.isEmpty() ? "没有图片" : "只有圈主可以更换");
        }
        String name = "upload/club-" + store.nextId() + ".jpg";
        store.uploads.put(name, r.files.values().iterator().next());
        c.addProperty(field, name);
        return true;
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
        return obj("id", id, "title", s(p, "title"), "desc", s(p, "content"), "infoDesc", (p.has("quality") ? "精华 · " : "") + replies + " 回复", "images", images,
                "time", i(p, "ctime"), "user", ContentApi.user(r, store.user(i(p, "uid")), viewer),
                "like", viewer != null && viewer.postLikes.contains(id),
                "likeNum", (int) store.users.values().stream().filter(u -> u.postLikes.contains(id)).count(),
                "targetType", "POSTS_DETAIL", "targetData", "json.php?do=Club.Posts.Show&id=" + id);
    }

    /**
     * ClubPostsPOJO: {list[{id, type:"POSTS", data}], header{postApi, joinApi}, meta}, newest first, the pinned ones
     * before them on page 1 as TOP_POSTS {title, target}; post= picks one post.
     */
    private Object posts(Req r, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> cards = new ArrayList<>(), top = new ArrayList<>();
        for (JsonObject p : store.posts) {
            if (!p.has("parent") && which.test(p)) {
                cards.add(0, obj("id", s(p, "id"), "type", "POSTS", "data", postCard(r, p)));
                if (p.has("top") && r.p("post") == null) {
                    top.add(0, obj("id", s(p, "id") + ":top", "type", "TOP_POSTS", "data", obj("title", s(p, "title"),
                            "targetType", "POSTS_DETAIL", "targetData", "json.php?do=Club.Posts.Show&id=" + s(p, "id"))));
                }
            }
        }
        JsonObject page = Store.page(r, cards, 10);
        if (r.n("page", 1) == 1 && !top.isEmpty()) {
            top.addAll(list(page.getAsJsonArray("list")));
            page.add("list", Store.arr(top));
        }
        String club = r.p("id", "");
        page.add("header", obj("postApi", "user.php?do=Club.Posts.Publish&id=" + club, "joinApi", "user.php?do=Club.Themes.Join&id=" + club));
        return page;
    }

    /** ClubPostDetailPOJO: {header{title, postApi}, list[POSTS_HEADER (POSTS_HTML for a post with html), REPOST_HEADER{title, sort, api}, REPOST...], meta,
     * menu{delete (the author), totop and quality (the club's owner), accuse (others: the feedback dialog)}}; the header has
     * tmpVoting when the post has a vote; sort=desc puts the newest reply first. */
    private Object detail(Req r) {
        JsonObject p = post(r.need("id"));
        String id = s(p, "id");
        Store.Account viewer = r.user();
        List<JsonObject> cards = new ArrayList<>();
        boolean desc = "desc".equals(r.p("sort"));
        if (r.n("page", 1) == 1) {
            JsonObject head = postCard(r, p);
            head.addProperty("postApi", "user.php?do=Club.Posts.Reply&id=" + id);
            if (p.has("vote")) {
                head.add("tmpVoting", voting(p));
            }
            head.addProperty("html", p.has("html") ? s(p, "html") : "");
            cards.add(obj("id", id, "type", p.has("html") ? "POSTS_HTML" : "POSTS_HEADER", "data", head));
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
        if (viewer != null) {
            JsonObject menu = new JsonObject();
            if (viewer.uid == i(p, "uid")) {
                menu.add("delete", obj("name", "删除", "api", "user.php?do=Club.Posts.UnPublish&id=" + id));
            } else {
                menu.add("accuse", obj("name", "举报", "targetUri", "jalmelio://contents/message/dialog?type=feedback&target=" + Req.encode("帖子 " + id)));
            }
            if (relation(viewer, club(s(p, "club"))) == 3) {
                menu.add("totop", obj("name", p.has("top") ? "取消置顶" : "置顶", "api", "user.php?do=Club.Posts.ToTop&id=" + id));
                menu.add("quality", obj("name", p.has("quality") ? "取消加精" : "加精", "api", "user.php?do=Club.Posts.Quality&id=" + id));
            }
            page.add("menu", menu);
        }
        return page;
    }

    /** A post's vote as CardPostItemPOJO.Voting: {items[{title, count, api}]}; the votes are option indexes by uid. */
    private JsonObject voting(JsonObject p) {
        List<JsonObject> items = new ArrayList<>();
        List<String> options = strings(p, "vote");
        JsonObject votes = p.has("votes") ? p.getAsJsonObject("votes") : new JsonObject();
        for (int k = 0; k < options.size(); k++) {
            final int option = k;
            int count = (int) votes.entrySet().stream().filter(e -> e.getValue().getAsInt() == option).count();
            items.add(obj("title", options.get(k), "count", count, "api", "user.php?do=Club.Posts.Vote&id=" + s(p, "id") + "&option=" + k));
        }
        return obj("items", items);
    }

    /** Casts (or changes) the user's vote for option= on post id=; answers the new counts. */
    private Object vote(Req r) {
        Store.Account a = r.needUser();
        JsonObject p = post(r.need("id"));
        int option = r.n("option", -1);
        if (option < 0 || option >= strings(p, "vote").size()) {
            throw new StubServer.ApiError(400, "没有这个选项");
        }
        if (!p.has("votes")) {
            p.add("votes", new JsonObject());
        }
        p.getAsJsonObject("votes").addProperty(String.valueOf(a.uid), option);
        return voting(p);
    }

    /** The club owner pins ("top") or features ("quality") post id=, or takes it back. */
    private Object flag(Req r, String name) {
        JsonObject p = post(r.need("id"));
        if (relation(r.needUser(), club(s(p, "club"))) != 3) {
            throw new StubServer.ApiError(403, "只有圈主可以操作");
        }
        if (p.remove(name) == null) {
            p.addProperty(name, true);
        }
        return true;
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

    /** Publishes title= and contents= and/or images[] parts in club id=; answers SuccessPOJO {api: the new post as a ClubPostsPOJO}. */
    private Object publish(Req r) {
        Store.Account a = r.needUser();
        String club = s(club(r.need("id")), "id"), title = r.p("title", "").trim(), text = r.p("contents", "").trim();
        if (title.isEmpty() || text.isEmpty() && r.files.isEmpty()) {
            throw new StubServer.ApiError(400, "标题不能为空，内容和图片至少要有一个");
        }
        String id = String.valueOf(store.nextId());
        store.posts.add(obj("id", id, "club", club, "uid", a.uid, "title", title, "content", text, "images", saveImages(r), "ctime", Store.now()));
        return obj("api", "json.php?do=Club.Posts&id=" + club + "&post=" + id);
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
            items.add(obj("id", id, "title", s(t, "title"), "cover", store.img(r, s(t, "cover")), "cover1", store.img(r, s(t, "cover")), "downNum", i(t, "downNum"),
                    "targetType", "THEME", "targetData", ContentApi.show(t)));
        }
        return Store.page(r, items, 12);
    }

    /**
     * Contributes themeid= to club id= with the review title= and contents= (the reason): the theme joins the club's
     * themes and the review is a post showing its cover; answers SuccessPOJO {api: that post as a ClubPostsPOJO}.
     */
    private Object contribute(Req r) {
        Store.Account a = r.needUser();
        JsonObject t = Store.find(store.themes, "id", r.need("themeid"));
        String club = s(club(r.need("id")), "id"), theme = s(t, "id"), id = String.valueOf(store.nextId());
        List<String> l = store.counts.computeIfAbsent("club:" + club, k -> new ArrayList<>());
        if (!l.contains(theme)) {
            l.add(theme);
        }
        store.posts.add(obj("id", id, "club", club, "uid", a.uid, "title", r.p("title", s(t, "title")), "content", r.p("contents", ""),
                "images", List.of(s(t, "cover")), "ctime", Store.now()));
        return obj("api", "json.php?do=Club.Posts&id=" + club + "&post=" + id);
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

    /** MineClubListPOJO: the clubs the user joined or owns, {list[{id, type:"CLUB_LIST", data: ClubCardPOJO{avatar, title, desc, target}}], meta}. */
    private Object mine(Req r) {
        Store.Account a = r.needUser();
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject c : list(store.clubs)) {
            if (relation(a, c) != 0) {
                String home = "json.php?do=Club.Home&id=" + s(c, "id");
                cards.add(obj("id", s(c, "id"), "type", "CLUB_LIST", "data", obj("avatar", Store.url(r, s(c, "icon")), "title", s(c, "name"),
                        "desc", s(c, "desc"), "targetType", "CLUB_HOME", "targetData", home, "targetUri", ContentApi.h5("club/home", home))));
            }
        }
        return Store.page(r, cards, 20);
    }
}
