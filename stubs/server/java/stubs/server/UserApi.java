/*
 * Stand-in for the app's content, account, ad, statistics and update servers.
 * This part: the personal calls of the content server (user.php?do=...): favourites, my
 * themes, the mine screen, user home pages, follows and fans, messages, dislike filters, levels.
 * What each signed-in user does is kept in memory, so the next read shows it.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubs.server.Store.i;
import static stubs.server.Store.list;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

final class UserApi {
    private final Store store;

    private UserApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server) {
        UserApi u = new UserApi(server.store);
        Store st = server.store;
        server.route("user.php?do=Favorite.Theme.Add", r -> Store.yes(r.needUser().favorites.add(s(Store.find(st.themes, "id", r.need("id")), "id"))));
        server.route("user.php?do=Favorite.Theme.Del", r -> Store.yes(r.needUser().favorites.remove(r.need("id"))));
        server.route("user.php?do=Favorite.Theme.Main", r -> u.themes(r, r.needUser(), true));
        server.route("user.php?do=Themes.Main", r -> u.themes(r, r.p("uid") != null ? st.user(r.n("uid", 0)) : r.needUser(), false));
        server.route("user.php?do=Themes.Del", r -> u.ownTheme(r, "deleted"));
        server.route("user.php?do=Themes.Share", r -> u.ownTheme(r, "shared"));
        server.route("user.php?do=Themes.UnShare", r -> u.ownTheme(r, "unshared"));
        server.route("user.php?do=Themes.ToTop", r -> u.ownTheme(r, "top"));
        server.route("user.php?do=Mine", u::mine);
        server.route("user.php?do=Sign.Check", r -> u.mineUser(r, r.needUser()));
        server.route("user.php?do=Home", u::home);
        server.route("user.php?do=Friends.Follow", r -> u.follow(r, true));
        server.route("user.php?do=Friends.UnFollow", r -> u.follow(r, false));
        server.route("user.php?do=Friends.FansList", r -> u.friends(r, true));
        server.route("user.php?do=Friends.FollowList", r -> u.friends(r, false));
        server.route("user.php?do=Message.Main", u::conversations);
        server.route("user.php?do=Message.Dialog", u::dialog);
        server.route("user.php?do=Message.Send", u::send);
        server.route("user.php?do=Message.Del", u::deleteDialog);
        server.route("user.php?do=Filter.Classify", u::filters);
        server.route("user.php?do=Filter.Set", u::setFilters);
        server.route("user.php?do=Classify.Del", r -> Store.yes(r.needUser().subs.remove(r.need("id"))));
        server.route("user.php?do=Incentive.Level", u::level);
    }

    /** A page of themes as ThemesListPOJO {list[ThemeListItem], meta, isMyself}: the user's favourites, or the themes they made. */
    private Object themes(Req r, Store.Account owner, boolean favorites) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : list(store.themes)) {
            String id = s(t, "id");
            if (favorites ? owner.favorites.contains(id) : i(t, "author") == owner.uid && !store.counts.getOrDefault("deleted", List.of()).contains(id)) {
                items.add(obj("id", id, "status", 0, "isShare", store.counts.getOrDefault("unshared", List.of()).contains(id) ? 0 : 1,
                        "title", s(t, "title"), "cover1", store.img(r, s(t, "cover")), "cover2", store.img(r, s(t, "cover")),
                        "cmtNum", (int) store.comments.stream().filter(c -> s(c, "theme").equals(id)).count(),
                        "downNum", i(t, "downNum"), "favoriteNum", (int) store.users.values().stream().filter(a -> a.favorites.contains(id)).count(),
                        "uid", i(t, "author"), "size", i(t, "size"), "ctime", i(t, "ctime"),
                        "targetType", "THEME", "targetData", ContentApi.show(t)));
            }
        }
        List<String> top = store.counts.getOrDefault("top", List.of());
        items.sort(Comparator.comparingInt((JsonObject o) -> top.lastIndexOf(s(o, "id"))).reversed());
        if (!favorites && r.p("uid") != null) {
            items.add(0, medalWall(r, owner));
        }
        JsonObject page = Store.page(r, items, 12);
        Store.Account viewer = r.user();
        page.addProperty("isMyself", viewer != null && viewer.uid == owner.uid);
        return page;
    }

    /**
     * The "userMedalWall" card that heads a home page's themes tab: up to three of the owner's medals, and the
     * link to all of them (the medal wall).
     */
    private JsonObject medalWall(Req r, Store.Account owner) {
        List<String> icons = new ArrayList<>();
        for (String id : owner.medals.keySet()) {
            if (icons.size() < 3) {
                icons.add(Store.url(r, s(Store.find(store.medals, "id", id), "icon")));
            }
        }
        String list = "growth.php?do=Incentive.Medal.List&uid=" + owner.uid;
        return obj("id", "userMedalWall", "span", 3, "card", obj("id", "userMedalWall", "type", "MEDALWALL", "data",
                obj("title", "勋章墙（" + owner.medals.size() + "）", "list", icons, "targetUri", ContentApi.h5("medal/wall", list))));
    }

    /** Deletes, pins, shares or hides one of the signed-in user's own themes. */
    private Object ownTheme(Req r, String what) {
        JsonObject t = Store.find(store.themes, "id", r.need("id"));
        if (i(t, "author") != r.needUser().uid) {
            throw new StubServer.ApiError(403, "不是你的主题");
        }
        if (what.equals("shared")) {
            store.counts.getOrDefault("unshared", new ArrayList<>()).remove(s(t, "id"));
        } else {
            store.counts.computeIfAbsent(what, k -> new ArrayList<>()).add(s(t, "id"));
        }
        return true;
    }

    /** MineUserPOJO, with the counts and growth the mine screen and home header show; status "signed" once signed in today. */
    JsonObject mineUser(Req r, Store.Account a) {
        JsonObject u = ContentApi.user(r, a, r.user());
        int fans = (int) store.users.values().stream().filter(o -> o.follows.contains(String.valueOf(a.uid))).count();
        int downs = list(store.themes).stream().filter(t -> i(t, "author") == a.uid).mapToInt(t -> i(t, "downNum")).sum();
        u.addProperty("fansNum", String.valueOf(fans));
        u.addProperty("followNum", String.valueOf(a.follows.size()));
        u.addProperty("themeDownNums", downs);
        u.addProperty("status", a.tasks.getOrDefault("sign", List.of()).contains(Store.today()) ? "signed" : "unsigned");
        u.add("growth", GrowthApi.growth(a));
        return u;
    }

    /** MinePOJO: the signed-in user's counts and the urls of their pages; isValidUser false for a stale token. */
    private Object mine(Req r) {
        Store.Account a = r.user();
        if (a == null) {
            return obj("isValidUser", false);
        }
        JsonObject user = mineUser(r, a);
        return obj("isValidUser", true, "user", user, "growth", GrowthApi.growth(a),
                "fans", obj("count", Integer.parseInt(s(user, "fansNum")), "url", "user.php?do=Friends.FansList&uid=" + a.uid),
                "follow", obj("count", a.follows.size(), "url", "user.php?do=Friends.FollowList&uid=" + a.uid),
                "themes", obj("count", list(store.themes).stream().filter(t -> i(t, "author") == a.uid
                        && !store.counts.getOrDefault("deleted", List.of()).contains(s(t, "id"))).count(), "url", "user.php?do=Themes.Main"),
                "favoriteThemes", obj("count", a.favorites.size(), "url", "user.php?do=Favorite.Theme.Main"),
                "home", obj("url", ContentApi.home(a)), "club", obj("url", "user.php?do=Club.Mine"),
                "posts", obj("url", "user.php?do=Club.Posts.Mine"), "signCheck", obj("url", "user.php?do=Sign.Check"),
                "makeTheme", obj("notify", obj("message", "", "targetUri", "")));
    }

    /** MineHomePOJO: {header{cover, user, shareUrl, shareTitle}, tabs[{title, url, type}]}: works, posts, the levels page. */
    private Object home(Req r) {
        Store.Account a = store.user(r.n("id", 0));
        return obj("header", obj("cover", store.img(r, a.thumb.isEmpty() ? "b1.png" : a.thumb), "user", mineUser(r, a),
                        "shareUrl", r.base + "h5/share.php?uid=" + a.uid, "shareTitle", a.nickname + "的主页"),
                "tabs", List.of(obj("title", "作品", "url", "user.php?do=Themes.Main&uid=" + a.uid, "type", "MINE_THEMES"),
                        obj("title", "帖子", "url", "user.php?do=Club.Posts.Mine&uid=" + a.uid, "type", "MINE_POSTS"),
                        obj("title", "等级", "url", r.base + "h5/level.php?uid=" + a.uid, "type", "H5")));
    }

    private Object follow(Req r, boolean follow) {
        Store.Account me = r.needUser(), other = store.user(r.n("id", 0));
        if (other == me) {
            throw new StubServer.ApiError(400, "不能关注自己");
        }
        return Store.yes(follow ? me.follows.add(String.valueOf(other.uid)) : me.follows.remove(String.valueOf(other.uid)));
    }

    /** MineFriendsListPOJO: {list[{id, type:"FRIENDS_USER", data: user}], meta}. */
    private Object friends(Req r, boolean fans) {
        Store.Account a = store.user(r.n("uid", 0));
        List<JsonObject> cards = new ArrayList<>();
        for (Store.Account o : store.users.values()) {
            if (fans ? o.follows.contains(String.valueOf(a.uid)) : a.follows.contains(String.valueOf(o.uid))) {
                cards.add(obj("id", String.valueOf(o.uid), "type", "FRIENDS_USER", "data", mineUser(r, o)));
            }
        }
        return Store.page(r, cards, 20);
    }

    // ---- messages ----

    private JsonObject author(Req r, Store.Account a) {
        return obj("nickname", a.nickname, "avatar", Store.url(r, a.avatar), "identity", (a == service() ? "feedback:" : "personal:") + a.uid, "label", "",
                "targetType", "USER_HOME", "targetData", ContentApi.home(a));
    }

    private List<JsonObject> between(Store.Account me, int other) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : store.messages) {
            if ((i(m, "from") == me.uid && i(m, "to") == other) || (i(m, "to") == me.uid && i(m, "from") == other)) {
                l.add(m);
            }
        }
        return l;
    }

    /** The service account that the feedback conversation is held with (config.json feedbackUid). */
    private Store.Account service() {
        return store.user(store.config.get("feedbackUid").getAsInt());
    }

    /**
     * The other side of a dialog or send: the service account for type feedback (or a "feedback:" target), else the
     * uid of target= (or id=, as a messagedialog link names it).
     */
    private Store.Account other(Req r) {
        String target = r.p("target", r.p("id", ""));
        return "feedback".equals(r.p("type")) || target.startsWith("feedback:") ? service()
                : store.user(Integer.parseInt(r.need(r.p("target") != null ? "target" : "id").replaceAll(".*:", "")));
    }

    /** MessagePOJO: one card {id:"personal:UID" or "feedback:UID", type:"MSG_DIALOG", data: DialogSummary} a conversation, newest first; meta.pages. */
    private Object conversations(Req r) {
        Store.Account me = r.needUser();
        List<Integer> others = new ArrayList<>();
        for (int k = store.messages.size() - 1; k >= 0; k--) {
            JsonObject m = store.messages.get(k);
            int other = i(m, "from") == me.uid ? i(m, "to") : i(m, "to") == me.uid ? i(m, "from") : 0;
            if (other != 0 && !others.contains(other)) {
                others.add(other);
            }
        }
        List<JsonObject> cards = new ArrayList<>();
        int unread = 0;
        for (int other : others) {
            List<JsonObject> talk = between(me, other);
            JsonObject last = talk.get(talk.size() - 1);
            int count = (int) talk.stream().filter(m -> i(m, "to") == me.uid && !m.has("read")).count();
            unread += count;
            String type = other == service().uid ? "feedback" : "personal";
            cards.add(obj("id", type + ":" + other, "type", "MSG_DIALOG", "data", obj("message", s(last, "text").isEmpty() ? "[图片]" : s(last, "text"),
                    "count", count, "lastTime", i(last, "time"), "author", author(r, store.user(other)), "type", type,
                    "url", String.valueOf(other), "delApi", "user.php?do=Message.Del&target=" + other)));
        }
        JsonObject page = Store.page(r, cards, 20);
        page.getAsJsonObject("meta").addProperty("pages", (cards.size() + 19) / 20);
        page.addProperty("count", unread);
        page.add("menu", obj("delApi", ""));
        return page;
    }

    /**
     * The message DialogPOJO: {list[DialogItem], target, mine, menu{disable}, meta{prev,next}}; page 1 holds the newest
     * items, each page oldest first, meta.prev the older page; reading marks them read. meta.next (after=the newest
     * message's id) asks for the messages since, newest first, as the app puts them before the ones it shows.
     */
    private Object dialog(Req r) {
        Store.Account me = r.needUser(), other = other(r);
        int after = r.n("after", -1), newest = Math.max(after, 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : between(me, other.uid)) {
            newest = Math.max(newest, i(m, "id"));
            if (i(m, "id") <= after) {
                continue;
            }
            boolean mine = i(m, "from") == me.uid;
            if (!mine) {
                m.addProperty("read", true);
            }
            String image = s(m, "image");
            items.add(obj("type", image.isEmpty() ? "text" : "image", "message", s(m, "text"),
                    "img", image.isEmpty() ? null : store.img(r, image), "direction", mine ? 1 : 0,
                    "timestamp", i(m, "time"), "status", 0, "author", author(r, mine ? me : other)));
        }
        java.util.Collections.reverse(items);
        JsonObject page = Store.page(r, items, 50), meta = page.getAsJsonObject("meta");
        if (after < 0) {
            List<JsonObject> list = list(page.getAsJsonArray("list"));
            java.util.Collections.reverse(list);
            page.add("list", Store.arr(list));
        }
        page.add("meta", obj("prev", after < 0 ? meta.get("next") : new com.google.gson.JsonPrimitive(""),
                "next", r.link("after", String.valueOf(newest))));
        page.add("target", author(r, other));
        page.add("mine", author(r, me));
        page.add("menu", obj("disable", false));
        return page;
    }

    /** Sends message= (or an image part) to target= ("personal:UID", "feedback:UID" or UID). */
    private Object send(Req r) {
        Store.Account me = r.needUser(), other = other(r);
        String text = r.p("message", "").trim(), image = "";
        if (!r.files.isEmpty()) {
            image = "upload/msg-" + store.nextId() + ".jpg";
            store.uploads.put(image, r.files.values().iterator().next());
        } else if (text.isEmpty()) {
            throw new StubServer.ApiError(400, "消息不能为空");
        }
        store.messages.add(obj("id", store.nextId(), "from", me.uid, "to", other.uid, "text", text, "image", image, "time", Store.now()));
        return true;
    }

    private Object deleteDialog(Req r) {
        Store.Account me = r.needUser();
        return Store.yes(store.messages.removeAll(between(me, r.n("target", 0))));
    }

    // ---- filters and level ----

    /** DislikeTagsPOJO: {list[{classify, effective}]}, every sub-tag with whether the user hides it. */
    private Object filters(Req r) {
        Store.Account me = r.user();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : list(store.tags)) {
            for (JsonObject sub : list(t.getAsJsonArray("subs"))) {
                boolean hidden = me != null && store.counts.getOrDefault("filter:" + me.uid, List.of()).contains(s(sub, "name"));
                l.add(obj("classify", s(sub, "name"), "effective", hidden));
            }
        }
        return obj("list", l);
    }

    /** Replaces the user's hidden tags with classify= (names joined by commas). */
    private Object setFilters(Req r) {
        Store.Account me = r.needUser();
        List<String> names = new ArrayList<>(List.of(r.p("classify", "").split(",")));
        names.removeIf(String::isEmpty);
        store.counts.put("filter:" + me.uid, names);
        return true;
    }

    /** MineGradePOJO: {user{growth}, levelTotal[{level, desc}], upgradeUrl}. */
    private Object level(Req r) {
        Store.Account me = r.needUser();
        List<JsonObject> levels = new ArrayList<>();
        for (int lv = 1; lv <= 10; lv++) {
            levels.add(obj("level", lv, "desc", "成长值 " + GrowthApi.needFor(lv)));
        }
        return obj("user", mineUser(r, me), "levelTotal", levels, "upgradeUrl", r.base + "h5/level.php");
    }
}
