package com.jalmelio.sdk.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmelio.sdk.statistics.event.EventEntity;
import com.jalmelio.sdk.statistics.event.db.EventStatisticsDAO;
import com.jalmelio.sdk.statistics.model.db.ModelStatisticsDAO;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.HostedApplication;
import com.jalmelio.theme.contents.TMApplication;

import app.config.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Statistics from the app's start: events from the app's call sites, model data and crashes go through
 * ReportIntentService (Robolectric starts no services: the test runs each intent the app starts) to the
 * stand-in collector, which decodes them; GET stub/received shows what it kept.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sendEachEvent() {
        // The debug build's setting (StatisticsInitializer): every cached event goes at once.
        MxStatisticsAgent.setCacheReportSize(1);
        // Robolectric makes a new Application for each test: drop a registration kept from an earlier one.
        new NetworkCheckingReceiver().stop();
    }

    @After
    public void restore() {
        MxStatisticsAgent.setCacheReportSize(10);
        proxyTo(HostedApplication.server().url());
    }

    /** Runs the ReportIntentService intents the app started, as the system would; returns how many. */
    private int runReports() {
        int n = 0;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (ReportIntentService.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildIntentService(ReportIntentService.class, i).create().get().onHandleIntent(i);
                n++;
            }
        }
        return n;
    }

    /** The operation of the alarm the app set for that ReportIntentService action, or null. */
    private PendingIntent alarm(String action) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (a.operation != null && action.equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                return a.operation;
            }
        }
        return null;
    }

    private static JsonObject received() {
        return JsonParser.parseString(new String(AppDriver.served("stub/received"), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
    }

    private static int count(JsonObject received, String kind) {
        return received.has(kind) ? received.getAsJsonObject(kind).get("count").getAsInt() : 0;
    }

    private static String last(JsonObject received, String kind) {
        return received.has(kind) ? received.getAsJsonObject(kind).get("last").getAsString() : "";
    }

    private static void proxyTo(String url) {
        System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(url).getPort()));
    }

    @Test
    public void eventsAndModelDataFromTheAppReachTheCollector() throws Exception {
        JsonObject before = received();
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.settle(6000);
        runReports();
        JsonObject after = received();
        // The splash's event with its attribute, sent as a cache batch (type 0); home's model record.
        assertEquals(count(before, "event:TM_ActiveUser_XDX") + 1, count(after, "event:TM_ActiveUser_XDX"));
        assertEquals("{Source=Icon} (type 0)", last(after, "event:TM_ActiveUser_XDX"));
        assertEquals(count(before, "model:active/base") + 1, count(after, "model:active/base"));

        // The alarm init set fires ACTION_STARTUP, which also sets the hourly delayed-events poll.
        alarm(ReportIntentService.ACTION_STARTUP).send();
        assertEquals(1, runReports());
        assertNotNull(alarm(ReportIntentService.ACTION_REPORT_DELAY));
    }

    @Test
    public void eventsWaitOfflineUntilTheNetworkReturns() throws Exception {
        int dead;
        try (ServerSocket s = new ServerSocket(0)) {
            dead = s.getLocalPort();
        }
        proxyTo("http://127.0.0.1:" + dead + "/");
        JsonObject before = received();
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.settle(2000);
        runReports();
        // The failed batch waits in mx_stat.db as offline rows, home's model record in the model table.
        EventStatisticsDAO dao = new EventStatisticsDAO();
        assertTrue(dao.count(EventEntity.TYPE_OFFLINE) >= 1);
        assertEquals(1, new ModelStatisticsDAO().count());

        proxyTo(HostedApplication.server().url());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        runReports();
        // (a report that a service of the start sent on its own thread may still be on its way)
        assertTrue(AppDriver.waitFor(() -> count(received(), "event:TM_ActiveUser_XDX") == count(before, "event:TM_ActiveUser_XDX") + 1, 5000));
        JsonObject after = received();
        assertEquals(0, dao.count(EventEntity.TYPE_OFFLINE));
        assertEquals(0, new ModelStatisticsDAO().count());
        assertEquals("{Source=Icon} (type 1)", last(after, "event:TM_ActiveUser_XDX"));
        assertTrue(last(after, "model:active/base").contains("\"ic\":1"));
    }

    /** The app updated over a version whose mx_stat.db (version 4) had only the old queue tables: model data still waits offline. */
    @Test
    public void anOldVersionsDatabaseIsUpgradedAndKeepsOfflineModelData() throws Exception {
        File old = app.getDatabasePath("mx_stat.db");
        old.getParentFile().mkdirs();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null)) {
            db.execSQL("CREATE TABLE cache_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, _content BLOB)");
            db.execSQL("CREATE TABLE delay_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, _delaytime INTEGER, _content BLOB)");
            db.execSQL("CREATE TABLE multi_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, _content BLOB)");
            db.setVersion(4);
        }
        try (ServerSocket s = new ServerSocket(0)) {
            proxyTo("http://127.0.0.1:" + s.getLocalPort() + "/");
        }
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.settle(2000);
        runReports();
        assertEquals("home's model record waits in the model table", 1, new ModelStatisticsDAO().count());
    }

    @Test
    public void aCrashIsWrittenAndReportedOnTheNextStart() throws Exception {
        JsonObject before = received();
        String message = "crash " + System.nanoTime();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        crashing.start();
        crashing.join();
        assertTrue(new String(Files.readAllBytes(new File(ServerConfig.logDir, "crash.txt").toPath())).contains(message));
        // The next start of the app.
        ((TMApplication) app).onCreate();
        JsonObject after;
        long end = System.currentTimeMillis() + 20000;
        do {
            // reportCrash reads the files on a background thread.
            Thread.sleep(50);
            runReports();
            after = received();
        } while (count(after, "model:crash/exc") == count(before, "model:crash/exc") && System.currentTimeMillis() < end);
        assertTrue(last(after, "model:crash/exc").contains(message));
    }
}
