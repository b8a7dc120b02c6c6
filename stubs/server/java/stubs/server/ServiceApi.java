/*
 * Stand-in for the app's content, account, ad, statistics and update servers.
 * This part: the ad, ad-report, statistics and update servers (ads.example,
 * report.example, the statistics collector, the soft/app-updates hosts): plain stand-ins that
 * answer from stubs/server/data/ and keep what they receive, countable through GET stub/received.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.obj;

final class ServiceApi {
    private final Store store;
    private int served;

    private ServiceApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server) throws IOException {
        ServiceApi s = new ServiceApi(server.store);
        server.route("json.php?do=Ad.List", s::ads);
        server.route("json.php?do=Conf.Get", r -> s.keep(r, "config"));
        server.route("api.php?do=Collect.Click", r -> s.keep(r, "ad.click"));
        server.route("api.php?do=Collect.Show", r -> s.keep(r, "ad.show"));
        server.route("api.php?do=Collect.Download", r -> s.keep(r, "ad.download"));
        server.route("api.php?do=Collect.Install", r -> s.keep(r, "ad.install"));
        server.route("track/", r -> s.keep(r, "ad.ping"));
        server.route("news.php?do=Report", r -> {
            s.keep(r, "report");
            return StubServer.Reply.json(200, obj("a", 200));
        });
        server.route("collect/", new Collector(server.store)::collect);
        server.route("json.php?do=Update", s::update);
        server.route("json.php?do=Last", s::update);
        server.route("stub/received", r -> s.received(r));
    }

    /** Keeps the call's parameters, or the size of a body that is not a form, under the kind. */
    private Object keep(Req r, String kind) {
        store.keep(kind, r.params.isEmpty() || r.headers.getOrDefault("content-type", "").contains("octet")
                ? r.key + " " + r.body.length + " bytes" : r.params.toString());
        return true;
    }

    /**
     * The ad list for place id= (ads.json, else its "default" list), at most adcount= items:
     * {code, data{id, adlist}} with code as text, as the ad loader reads it.
     */
    private Object ads(Req r) {
        String place = r.p("id", r.p("place", "default"));
        JsonArray all = store.ads.has(place) ? store.ads.getAsJsonArray(place) : store.ads.getAsJsonArray("default");
        JsonArray list = new JsonArray();
        for (int i = 0; i < all.size() && i < r.n("adcount", all.size()); i++) {
            list.add(all.get(i));
        }
        store.keep("ad.list", place);
        return StubServer.Reply.json(200, obj("code", "200", "data", obj("id", place + "-" + (++served), "adlist", list)));
    }

    /**
     * Update (the app's own check: 304 when the caller's version_code is already the newest) and
     * Last (the newest version of packagename=, whatever the caller runs) from config.json's apps.
     */
    private Object update(Req r) {
        JsonObject apps = store.config.getAsJsonObject("apps");
        String pkg = r.p("packagename", r.p("package", ""));
        if (!apps.has(pkg)) {
            throw new StubServer.ApiError(404, "no version of " + pkg);
        }
        JsonObject app = apps.getAsJsonObject(pkg).deepCopy();
        if (r.key.endsWith("Update") && Store.i(app, "version_code") <= r.n("version_code", 0)) {
            throw new StubServer.ApiError(304, "已经是最新版本");
        }
        app.addProperty("force", 0);
        app.addProperty("url", r.base + "files/app/" + pkg + ".apk");
        return app;
    }

    /** How much each kind of report, ad call and statistics post arrived: {kind: {count, last}}. */
    private Object received(Req r) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, List<String>> e : store.received.entrySet()) {
            List<String> items = new ArrayList<>(e.getValue());
            out.add(e.getKey(), obj("count", items.size(), "last", items.get(items.size() - 1)));
        }
        return out;
    }
}
