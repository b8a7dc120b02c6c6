/*
 * Stand-in for the app's content, account, ad, statistics and update servers.
 * This part: growth on the content server (growth.php?do=..., user.php?do=
 * Incentive.Upgrade): tasks from stubs/server/data/tasks.json, credits and levels, medals from
 * medals.json, sign-in; each signed-in user's completions are kept in memory.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.Store.i;
import static stubs.server.Store.list;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

final class GrowthApi {
    private final Store store;

    private GrowthApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server) {
        GrowthApi g = new GrowthApi(server.store);
        server.route("growth.php?do=Tasks", r -> g.tasks(r, r.needUser()));
        server.route("growth.php?do=Task.Complete", r -> g.complete(r.needUser(), r.need("alias")));
        server.route("growth.php?do=Incentive.Task.Complete", g::action);
        server.route("growth.php?do=Incentive.Medal.Callback", g::medalCallback);
        server.route("growth.php?do=Incentive.Task.Main", r -> g.gradeTasks(r.needUser()));
        server.route("growth.php?do=Incentive.Task.Show", g::history);
        server.route("growth.php?do=Incentive.Medal.Main", g::medals);
        server.route("growth.php?do=Incentive.Medal.List", g::medalList);
        server.route("growth.php?do=Incentive.Medal.Detail", g::medalDetail);
        server.route("growth.php?do=Incentive.Medal.Wear", g::wear);
        server.route("user.php?do=Incentive.Upgrade", r -> g.upgrade(r, r.needUser()));
        server.route("user.php?do=Club.Sign", r -> done(g.store, r.needUser(), "sign") || true);
        server.route("growth.php?do=Lrqd.Task", r -> done(g.store, r.needUser(), r.need("type")));
        server.route("growth.php?do=Lrqd.Phone", r -> obj("phone", r.needUser().phone));
        server.route("growth.php?do=Lrqd.Collect", r -> {
            g.store.keep("lrqd", r.params.toString());
            return true;
        });
        server.route("growth.php?do=Mall.Login", g::mall);
    }

    /** The growth a level takes: 50 for Lv.2, 150 for Lv.3, 300 for Lv.4 ... */
    static int needFor(int level) {
        return 25 * level * (level - 1);
    }

    /** {level, levelName, star, growthValue, growthNext}: the level the user's credits reach. */
    static JsonObject growth(Store.Account a) {
        int level = a.level;
        while (a.credits >= needFor(level + 1)) {
            level++;
        }
        a.level = level;
        return obj("level", level, "levelName", "Lv." + level, "star", level % 5, "growthValue", a.credits, "growthNext", needFor(level + 1));
    }

    /** The task of tasks.json, or a daily one of 1 credit for an action it doesn't list (sign, lrqd ...). */
    private static JsonObject task(Store store, String id) {
        try {
            return Store.find(store.tasks, "id", id);
        } catch (StubServer.ApiError e) {
            return obj("id", id, "name", id, "credits", 1, "daily", true);
        }
    }

    /**
     * Counts the task for the user: a daily task once a day, another once ever; adds its credits
     * and any medal whose count it reaches. False when it was already done.
     */
    static boolean done(Store store, Store.Account a, String id) {
        JsonObject t = task(store, id);
        List<Integer> days = a.tasks.computeIfAbsent(id, k -> new ArrayList<>());
        if (t.get("daily").getAsBoolean() ? days.contains(Store.today()) : !days.isEmpty()) {
            return false;
        }
        days.add(Store.today());
        a.credits += i(t, "credits");
        for (JsonObject m : list(store.medals)) {
            if (s(m, "task").equals(id) && days.size() >= i(m, "need")) {
                a.medals.putIfAbsent(s(m, "id"), Store.date(Store.today()));
            }
        }
        return true;
    }

    private boolean doneToday(Store.Account a, String id) {
        return a.tasks.getOrDefault(id, List.of()).contains(Store.today());
    }

    /**
     * CreditsTaskListPOJO: {timestamp, taskList[{alias,title,desc,completed,show,intentType,arrowText,intentUrl}], userProfile{credits}};
     * a task with a page to read (tasks.json "url") is "goRead" with the page as intentUrl.
     */
    private Object tasks(Req r, Store.Account a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : list(store.tasks)) {
            String id = s(t, "id");
            boolean completed = t.get("daily").getAsBoolean() ? doneToday(a, id) : a.tasks.containsKey(id);
            String read = t.has("url") ? s(t, "url") : "";
            l.add(obj("alias", id, "title", s(t, "name"), "desc", s(t, "desc"), "completed", completed, "show", true,
                    "intentType", completed ? "none" : read.isEmpty() ? "goComplete" : "goRead", "arrowText", completed ? "已完成" : "+" + i(t, "credits"),
                    "intentUrl", read.isEmpty() ? "" : r.base + read));
        }
        return obj("timestamp", Store.now(), "taskList", l, "userProfile", obj("credits", a.credits));
    }

    /** CreditsTaskCompletedInfo: {alias, toast, credits, completed, isGet, isLimited}. */
    private Object complete(Store.Account a, String alias) {
        boolean got = done(store, a, alias);
        return obj("alias", alias, "toast", got ? "积分 +" + i(task(store, alias), "credits") : "今天已经完成了", "credits", a.credits,
                "completed", true, "isGet", got, "isLimited", !got);
    }

    /** CreditsActionCompletedInfo: {action, toast, isUpgrade, isLimited}. */
    private Object action(Req r) {
        Store.Account a = r.needUser();
        String type = r.need("type");
        int before = i(growth(a), "level"), credits = a.credits;
        boolean got = done(store, a, type);
        return obj("action", type, "toast", got ? "成长值 +" + (a.credits - credits) : "已经完成过了", "isUpgrade", i(growth(a), "level") > before, "isLimited", !got);
    }

    /** MedalTaskCompletedInfo: {type, isGet, isLimited, targetUri medal/detail?url=} for the medals the action earned. */
    private Object medalCallback(Req r) {
        Store.Account a = r.needUser();
        String type = r.need("type");
        List<String> had = new ArrayList<>(a.medals.keySet());
        boolean got = done(store, a, type);
        List<String> earned = new ArrayList<>(a.medals.keySet());
        earned.removeAll(had);
        return obj("type", type, "isGet", !earned.isEmpty(), "isLimited", !got, "targetUri", earned.isEmpty() ? ""
                : ContentApi.h5("medal/detail", "growth.php?do=Incentive.Medal.Detail&id=" + String.join(",", earned)));
    }

    /** MedalDetailItemPOJO: {list[{congratulate, name, icon}]}, one popup page for each medal of id=a,b. */
    private Object medalDetail(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : r.need("id").split(",")) {
            JsonObject m = Store.find(store.medals, "id", id);
            l.add(obj("congratulate", "恭喜获得「" + s(m, "name") + "」勋章", "name", s(m, "name"), "icon", Store.url(r, s(m, "icon"))));
        }
        return obj("list", l);
    }

    private List<JsonObject> gradeItems(Store.Account a, boolean completed) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : list(store.tasks)) {
            String id = s(t, "id");
            boolean isDone = t.get("daily").getAsBoolean() ? doneToday(a, id) : a.tasks.containsKey(id);
            if (isDone == completed) {
                l.add(obj("name", s(t, "name"), "desc", "+" + i(t, "credits"), "time", t.get("daily").getAsBoolean() ? "每日" : "一次",
                        "limit", 1, "completedCount", isDone ? 1 : 0, "action", id, "intentType", isDone ? "none" : "goComplete"));
            }
        }
        return l;
    }

    /** GradeTaskListPOJO: {uncomleted[...], completed[...]} of {name, desc, time, limit, completedCount, action, intentType}. */
    private Object gradeTasks(Store.Account a) {
        return obj("uncomleted", gradeItems(a, false), "completed", gradeItems(a, true));
    }

    /**
     * The medal home as a NewestPOJO: one {card{type:"cateitem", data: CardImageDescPOJO{text, cover, targetUri}}} per
     * medal category (medals.json "cate"), whose targetUri opens the category's medal list.
     */
    private Object medals(Req r) {
        r.needUser();
        List<String> cates = new ArrayList<>();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : list(store.medals)) {
            String cate = s(m, "cate");
            if (!cates.contains(cate)) {
                cates.add(cate);
                items.add(obj("card", obj("id", cate, "type", "cateitem", "data", obj("text", cate, "cover", store.img(r, s(m, "icon")),
                        "targetUri", ContentApi.h5("medal/cate", "growth.php?do=Incentive.Medal.List&cate=" + Req.encode(cate))))));
            }
        }
        JsonObject page = Store.page(r, items, 20);
        page.add("cards", new com.google.gson.JsonArray());
        return page;
    }

    /**
     * MedalListPOJO: the medals of category cate= for the signed-in user, or the medals user uid= earned (the medal
     * wall), {list[MedalItemInfoPOJO], meta{next, total}, wearInfo{type, medalName}}; time is the day a medal was
     * earned, "" for one not earned.
     */
    private Object medalList(Req r) {
        Store.Account a = r.p("uid") != null ? store.user(r.n("uid", 0)) : r.needUser();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : list(store.medals)) {
            String id = s(m, "id");
            if (s(m, "cate").equals(r.p("cate", s(m, "cate"))) && (r.p("uid") == null || a.medals.containsKey(id))) {
                int users = (int) store.users.values().stream().filter(u -> u.medals.containsKey(id)).count();
                items.add(obj("type", id, "name", s(m, "name"), "medalName", s(m, "name"), "desc", s(m, "desc"), "icon", Store.url(r, s(m, "icon")),
                        "time", a.medals.getOrDefault(id, ""), "isGet", a.medals.containsKey(id), "userCount", users + " 人已获得",
                        "share", obj("title", s(m, "name"), "desc", s(m, "desc"), "url", r.base + "h5/share.php?medal=" + id, "img", Store.url(r, s(m, "icon")))));
            }
        }
        JsonObject page = Store.page(r, items, 20), worn = a.medal.isEmpty() ? null : Store.find(store.medals, "id", a.medal);
        page.getAsJsonObject("meta").addProperty("total", String.valueOf(items.size()));
        page.add("wearInfo", obj("type", a.medal, "medalName", worn == null ? "" : s(worn, "name")));
        return page;
    }

    /** Wears the earned medal medalType=; an empty medalType takes the worn one off. */
    private Object wear(Req r) {
        Store.Account a = r.needUser();
        if (r.p("medalType", "").isEmpty()) {
            a.medal = "";
            return true;
        }
        String id = s(Store.find(store.medals, "id", r.p("medalType")), "id");
        if (!a.medals.containsKey(id)) {
            throw new StubServer.ApiError(403, "还没有获得这枚勋章");
        }
        a.medal = id;
        return true;
    }

    /** GradeMoreListPOJO: every completion of the user, newest first, {list[{name, time, desc "成长值 +N"}], meta}. */
    private Object history(Req r) {
        Store.Account a = r.needUser();
        List<JsonObject> items = new ArrayList<>();
        for (java.util.Map.Entry<String, List<Integer>> e : a.tasks.entrySet()) {
            JsonObject t = task(store, e.getKey());
            for (int day : e.getValue()) {
                items.add(obj("name", s(t, "name"), "time", Store.date(day), "desc", "成长值 +" + i(t, "credits"), "action", e.getKey(),
                        "limit", 1, "completedCount", 1, "intentType", "none"));
            }
        }
        items.sort(java.util.Comparator.comparing((JsonObject o) -> s(o, "time")).reversed());
        return Store.page(r, items, 20);
    }

    /** GradeTaskUpgradePOJO: {congratulate, level, levelName, star, banner}. */
    private Object upgrade(Req r, Store.Account a) {
        JsonObject g = growth(a);
        return obj("congratulate", "恭喜升到 " + s(g, "levelName"), "level", i(g, "level"), "levelName", s(g, "levelName"),
                "star", i(g, "star"), "banner", Store.url(r, "b2.png"));
    }

    /** The credits mall page: the user's credits and what the tasks give; signed out, a sign-in button. */
    private Object mall(Req r) {
        Store.Account a = r.user();
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>积分商城</title></head><body><h3>积分商城</h3><p>");
        html.append(a == null ? "请先登录" : a.nickname + " 的积分：" + a.credits).append("</p><ul>");
        for (JsonObject t : list(store.tasks)) {
            html.append("<li>").append(s(t, "name")).append(" +").append(i(t, "credits")).append("</li>");
        }
        // The mall's bridge ("app"): sign in, or hand the app the user's credits.
        html.append(a == null ? "<button onclick=\"app.login()\">登录</button>" : "<script>app.localRefresh('" + a.credits + "')</script>");
        return StubServer.Reply.text("text/html", html.append("</ul></body></html>").toString());
    }
}
