package com.jalmelio.theme.contents;

import android.content.Context;

import stubs.server.StubServer;

/**
 * The app as the tests and README's run command start it: TMApplication whole, with the content host that the
 * app reads from its own setting (prefs service_config_sp/contents) pointed at the stand-in server on loopback,
 * and every other plain-http host it names (ads, reports, statistics, updates, accounts) reaching the same server
 * through the run's one setting: the JVM's http proxy.
 */
public class HostedApplication extends TMApplication {
    public static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    @Override
    public void onCreate() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(server().url()).getPort()));
        getSharedPreferences("service_config_sp", Context.MODE_PRIVATE).edit()
                .putString("contents", server().url()).commit();
        // Tests share one process: the AuthManager singleton, bound to the first test's Application (its prefs and
        // its login broadcast receiver), is bound afresh to each test's one, as a new process would do.
        try {
            java.lang.reflect.Field attached = com.jalmelio.mxauth.srv.AuthManager.class.getDeclaredField("initialized");
            attached.setAccessible(true);
            attached.setBoolean(com.jalmelio.mxauth.srv.AuthManager.getInstance(), false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // MxAccountApplication.init fixes the passport host (https, which the proxy can't carry): the run's setting.
        com.jalmelio.mxauth.account.Constants.API_BASE = server().url();
    }
}
