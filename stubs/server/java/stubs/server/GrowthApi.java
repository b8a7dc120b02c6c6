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
        server.route("growth.php?do=Tasks", r -> g.tasks(r.needUser()));
        server.route("growth.php?do=Task.Complete", r -> g.complete(r.needUser(), r.need("alias")));
        server.route("growth.php?do=Incentive.Task.Complete", g::action);
        server.route("growth.php?do=Incentive.Medal.Callback", g::medalCallback);
        server.route("growth.php?do=Incentive.Task.Main", r -> g.gradeTasks(r.needUser()));
        server.route("growth.php?do=Incentive.Task.Show", r -> Store.page(r, g.gradeItems(r.needUser(), false), 20));
        server.route("growth.php?do=Incentive.Medal.Main", g::medals);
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

    static int needFor(int level) {
        return 50 * level * (level - 1);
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

    private JsonObject task(String id) {
        return Store.find(store.tasks, "id", id);
    }

    /**
     * Counts the task for the user: a daily task once a day, another once ever; adds its credits
     * and any medal whose count it reaches. False when it was already done.
     */
    static boolean done(Store store, Store.Account a, String id) {
        JsonObject t;
        try {
            t = Store.find(store.tasks, "id", id);
        } catch (StubServer.ApiError e) {
            t = obj("id", id, "credits", 1, "daily", true);
        }
        List<Integer> days = a.tasks.computeIfAbsent(id, k -> new ArrayList<>());
        if (t.get("daily").getAsBoolean() ? days.contains(Store.today()) : !days.isEmpty()) {
            return false;
        }
        days.add(Store.today());
        a.credits += i(t, "credits");
        for (JsonObject m : list(store.medals)) {
            if (s(m, "task").equals(id) && days.size() >= i(m, "need")) {
                a.medals.add(s(m, "id"));
            }
        }
        return true;
    }

    private boolean doneToday(Store.Account a, String id) {
        return a.tasks.getOrDefault(id, List.of()).contains(Store.today());
    }

    /** CreditsTaskListPOJO: {timestamp, taskList[{alias,title,desc,completed,show,intentType,arrowText,intentUrl}], userProfile{credits}}. */
    private Object tasks(Store.Account a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : list(store.tasks)) {
            String id = s(t, "id");
            boolean completed = t.get("daily").getAsBoolean() ? doneToday(a, id) : a.tasks.containsKey(id);
            l.add(obj("alias", id, "title", s(t, "name"), "desc", s(t, "desc"), "completed", completed, "show", true,
                    "intentType", "none", "arrowText", completed ? "已完成" : "+" + i(t, "credits"), "intentUrl", ""));
        }
        return obj("timestamp", Store.now(), "taskList", l, "userProfile", obj("credits", a.credits));
    }

    /** CreditsTaskCompletedInfo: {alias, toast, credits, completed, isGet, isLimited}. */
    private Object complete(Store.Account a, String alias) {
        boolean got = done(store, a, alias);
        return obj("alias", alias, "toast", got ? "积分 +" + i(task(alias), "credits") : "今天已经完成了", "credits", a.credits,
                "completed", true, "isGet", got, "isLimited", !got);
    }

    /** CreditsActionCompletedInfo: {action, toast, isUpgrade, isLimited}. */
    private Object action(Req r) {
        Store.Account a = r.needUser();
        String type = r.need("type");
        int before = i(growth(a), "level"), credits = a.credits;
        boolean got = done(store, a, type);
        return obj("action", type, "toast", got ? "成长值 +" + (a.credits - credits) : "", "isUpgrade", i(growth(a), "level") > before, "isLimited", !got);
    }

    /** MedalTaskCompletedInfo: {type, isGet, isLimited, targetUri} for the medal the action leads to. */
    private Object medalCallback(Req r) {
        Store.Account a = r.needUser();
        String type = r.need("type");
        int had = a.medals.size();
        boolean got = done(store, a, type);
        String medal = a.medals.size() > had ? new ArrayList<>(a.medals).get(a.medals.size() - 1) : "";
        return obj("type", type, "isGet", !medal.isEmpty(), "isLimited", !got,
                "targetUri", medal.isEmpty() ? "" : "jalmelio://contents/medal/detail?id=" + medal);
    }

    private List<JsonObject> gradeItems(Store.Account a, boolean completed) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : list(store.tasks)) {
            String id = s(t, "id");
            boolean isDone = t.get("daily").getAsBoolean() ? doneToday(a, id) : a.tasks.containsKey(id);
            if (isDone == completed) {
                l.add(obj("name", s(t, "name"), "desc", s(t, "desc") + "，成长值 +" + i(t, "credits"), "time", t.get("daily").getAsBoolean() ? "每日" : "一次",
                        "limit", 1, "completedCount", isDone ? 1 : 0, "action", id, "intentType", "none"));
            }
        }
        return l;
    }

    /** GradeTaskListPOJO: {uncomleted[...], completed[...]} of {name, desc, time, limit, completedCount, action, intentType}. */
    private Object gradeTasks(Store.Account a) {
        return obj("uncomleted", gradeItems(a, false), "completed", gradeItems(a, true));
    }

    /** The medal wall as a NewestPOJO: {list[{card{type:"cateitem", data: MedalItemInfoPOJO}}], meta}. */
    private Object medals(Req r) {
        Store.Account a = r.needUser();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : list(store.medals)) {
            String id = s(m, "id");
            int users = (int) store.users.values().stream().filter(u -> u.medals.contains(id) || u.medal.equals(id)).count();
            items.add(obj("card", obj("id", id, "type", "cateitem", "data", obj("type", id, "name", s(m, "name"), "medalName", s(m, "name"),
                    "desc", s(m, "desc"), "icon", Store.url(r, s(m, "icon")), "isGet", a.medals.contains(id) || a.medal.equals(id),
                    "userCount", String.valueOf(users), "targetUri", "jalmelio://contents/medal/detail?id=" + id))));
        }
        JsonObject page = Store.page(r, items, 20);
        page.add("cards", new com.google.gson.JsonArray());
        return page;
    }

    private Object wear(Req r) {
        Store.Account a = r.needUser();
        String id = s(Store.find(store.medals, "id", r.need("medalType")), "id");
        if (!a.medals.contains(id)) {
            throw new StubServer.ApiError(403, "还没有获得这枚勋章");
        }
        a.medal = id;
        return true;
    }

    /** GradeTaskUpgradePOJO: {congratulate, level, levelName, star, banner}. */
    private Object upgrade(Req r, Store.Account a) {
        JsonObject g = growth(a);
        return obj("congratulate", "恭喜升到 " + s(g, "levelName"), "level", i(g, "level"), "levelName", s(g, "levelName"),
                "star", i(g, "star"), "banner", store.img(r, "b2.png"));
    }

    /** The credits mall page: the user's credits and what the tasks give. */
    private Object mall(Req r) {
        Store.Account a = r.user();
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>积分商城</title></head><body><h3>积分商城</h3><p>");
        html.append(a == null ? "请先登录" : a.nickname + " 的积分：" + a.credits).append("</p><ul>");
        for (JsonObject t : list(store.tasks)) {
            html.append("<li>").append(s(t, "name")).append(" +").append(i(t, "credits")).append("</li>");
        }
        return StubServer.Reply.text("text/html", html.append("</ul></body></html>").toString());
    }
}
