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
    private static java.io.File storage;
    private static HostedApplication started;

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
        // Robolectric's native graphics look up their JNI classes on the first file decode, and abort the JVM when
        // that first decode is on a worker thread (the image loader's): the main thread decodes a file first.
        try {
            java.io.File empty = java.io.File.createTempFile("decode", ".png");
            android.graphics.BitmapFactory.decodeFile(empty.getPath());
            empty.delete();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(server().url()).getPort()));
        // An https host the app names (the 360 ad server) is asked through it too; the stand-in opens no tunnel.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(java.net.URI.create(server().url()).getPort()));
        getSharedPreferences("service_config_sp", Context.MODE_PRIVATE).edit()
                .putString("contents", server().url()).commit();
        // Tests share one process: the AuthManager singleton, bound to the first test's Application (its prefs and
        // its login broadcast receiver), is bound afresh to each test's one, as a new process would do.
        try {
            java.lang.reflect.Field attached = com.jalmelio.mxauth.srv.AuthManager.class.getDeclaredField("initialized");
            attached.setAccessible(true);
            attached.setBoolean(com.jalmelio.mxauth.srv.AuthManager.getInstance(), false);
            // so is the downloader client's record table (its database helper) and its bound service
            for (Class<?> holder : new Class<?>[] {com.jalmelio.downloader.MXDownloadClient.class, com.jalmelio.downloader.db.DatabaseHelper.class}) {
                java.lang.reflect.Field kept = holder.getDeclaredField(holder == com.jalmelio.downloader.MXDownloadClient.class ? "mEntityDao" : "instance");
                kept.setAccessible(true);
                kept.set(null, null);
            }
            com.jalmelio.downloader.MXDownloadClient.mService = null;
            // and the FileProvider's roots, made from the first test's storage directories
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // So are the growth engine's singletons, which keep the first caller's application.
        app.credits.task.GrowthManager.instance = null;
        app.credits.task.CreditsTaskManager.instance = null;
        // The download SDK's log thread loops on SystemClock.sleep(10 s), which Robolectric answers at once by moving
        // its clock: every timer of the run would fall due. The run turns that log off with the SDK's own switch.
        com.jalmelio.sdk.downloader.Config.enableLog(false);
        // The app keeps its storage folders in static finals (ServerConfig), fixed by the first test of the process:
        // each later test gets that same external storage, empty, as a new device would have it.
        if (storage == null) {
            storage = android.os.Environment.getExternalStorageDirectory();
        } else if (started != this) {
            try (java.util.stream.Stream<java.nio.file.Path> left = java.nio.file.Files.walk(storage.toPath())) {
                left.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            } catch (java.io.IOException gone) {
                // the first test's folder went with its temporary directory
            }
            storage.mkdirs();
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        }
        started = this;
        // The device has its external storage mounted, with room on it, and a bindService reaches the service that the
        // manifest declares, as the system's does.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        for (java.io.File volume : new java.io.File[] {android.os.Environment.getDataDirectory(), android.os.Environment.getExternalStorageDirectory()}) {
            org.robolectric.shadows.ShadowStatFs.registerStats(volume, 100000, 90000, 90000);
        }
        System.setProperty("robolectric.bindRealServices", "true");
        super.onCreate();
        // MxAccountApplication.init fixes the passport host (https, which the proxy can't carry): the run's setting.
        com.jalmelio.mxauth.account.Constants.API_BASE = server().url();
    }
}
