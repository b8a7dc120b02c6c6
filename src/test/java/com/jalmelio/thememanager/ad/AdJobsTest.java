package com.jalmelio.thememanager.ad;

import static com.jalmelio.theme.contents.AppDriver.sent;
import static com.jalmelio.theme.contents.AppDriver.sentSince;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brirovik.gold.bean.AdInfoParser;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.HostedApplication;
import com.jalmelio.thememanager.presentation.card.view.CardAdView;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.presentation.home.view.CardMainView;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ad.model2.AdItem;
import app.config.ResIds;
import app.config.StringRes;
import app.theme.store.RecommendAdHelper;

/**
 * The ad jobs from the app's start: the splash ad, the feed ad with its midpage dialog and app
 * download, the reward video step before a theme download, the per-network loaders, and the ad
 * report batch, against the stand-in ad, report and content servers.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private final AppDriver driver = new AppDriver();

    /** The splash shows the own image ad from the ad list after the ByteDance slot has no ad; skip goes home. */
    @Test
    public void splashShowsOwnImageAdThenSkipsHome() {
        int from = sent();
        driver.launch();
        View ad = waitForSplashAd();
        assertTrue(ad.isShown());
        assertTrue(driver.top().findViewById(ResIds.skip_container).isShown());
        assertTrue(sentSince(from, "ads.example/json.php?do=Ad.List&id=theme_splash"));
        assertTrue(sentSince(from, "api.php?do=Collect.Show&id=s1"));
        assertTrue(sentSince(from, "track/?id=s1&on=show"));
        driver.step("tap:skip_container");
        assertTrue(driver.top() instanceof HomeActivity);
    }

    /** A tap on the splash ad reports the click and opens its page on the H5 ad page; coming back goes home. */
    @Test
    public void splashAdTapOpensItsPage() {
        int from = sent();
        driver.launch();
        waitForSplashAd().performClick();
        driver.settle(300);
        Activity page = driver.top();
        assertTrue(page instanceof OpenActivity);
        assertEquals("http://ads.example/h5/ad.php?id=s1", page.getIntent().getStringExtra("url"));
        assertTrue(sentSince(from, "api.php?do=Collect.Click&id=s1"));
        driver.step("back");
        assertTrue(driver.top() instanceof HomeActivity);
    }

    /** With the ad server out of reach the splash has no ad and goes home. */
    @Test
    public void splashGoesHomeWithoutAdServer() {
        System.setProperty("http.proxyPort", "1");
        try {
            driver.launch();
            waitFor(() -> driver.top() instanceof HomeActivity, 6000);
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(HostedApplication.server().url()).getPort()));
        }
    }

    /** The feed's ad card shows the preloaded feed ad; a tap opens its midpage dialog, whose button downloads the app. */
    @Test
    public void feedAdOpensMidpageAndDownloadsApp() throws Exception {
        int from = sent();
        driver.launch();
        waitFor(() -> driver.top() instanceof HomeActivity, 6000);
        CardAdView card = null;
        for (int i = 0; i < 4 && card == null; i++) {
            RecyclerView feed = first(first(driver.top().getWindow().getDecorView(), CardMainView.class), RecyclerView.class);
            feed.smoothScrollToPosition(feed.getAdapter().getItemCount() - 1);
            driver.settle(500);
            CardAdView found = first(driver.top().getWindow().getDecorView(), CardAdView.class);
            card = found != null && found.getChildCount() > 0 ? found : null;
        }
        assertNotNull("no ad card in the feed", card);
        assertTrue(driver.texts().contains("免费下载星空壁纸"));
        card.findViewById(ResIds.large_poster).performClick();
        driver.settle(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdDialog);
        driver.step("tap:plugin_tuijian_dialog_btn");
        waitFor(() -> sentSince(from, "files/app/com.example.starwall.apk"), 3000);
        assertTrue(sentSince(from, "api.php?do=Collect.Click&id=f1"));
        assertTrue(sentSince(from, "api.php?do=Collect.Download&id=f1"));
        assertTrue(sentSince(from, "track/?id=f1&on=click"));
        waitFor(() -> received().contains("\\\"action\\\":\\\"click\\\""), 3000);
        String report = received();
        assertTrue(report, report.contains("\\\"id\\\":\\\"f1\\\"") && report.contains("\\\"action\\\":\\\"show\\\""));
    }

    /** Before a theme download the reward offer comes from the ad list; the ByteDance video has no ad, so the download goes ahead. */
    @Test
    public void rewardVideoWithoutAdLetsThemeDownload() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        int from = sent();
        driver.open(new Intent(app, ThemeDetailsActivity.class).putExtra("url", "json.php?do=Theme.Show&id=102"));
        waitFor(() -> sentSince(from, "Theme.Show&id=102"), 3000);
        driver.settle(300);
        driver.top().findViewById(ResIds.iv_download_bg).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        assertTrue(sentSince(from, "ads.example/json.php?do=Ad.List&id=theme_reward_video"));
        driver.step("tap:dialog_watch_btn");
        assertEquals(app.getString(StringRes.tm_theme_reward_video_dialog_video_load_error_tost),
                ShadowToast.getTextOfLatestToast());
        assertTrue("the download went ahead: " + driver.texts(), driver.texts().contains("应用"));
    }

    /** Each network's slot (GDT, Baidu, ByteDance, 360) goes through its loader; none has an ad, so only the own ad is handed on. */
    @Test
    public void networkSlotsWithoutAdLeaveOwnAd() {
        List<report.callbacks.AdInfo> got = new ArrayList<>();
        int from = sent();
        new AdLoader(RuntimeEnvironment.getApplication()).addPlace(AdSdkKeys.searchIntegrateKey, 20,
                new report.callbacks.TrackingListener() {
                    @Override
                    public void onTrackingItems(List<report.callbacks.AdInfo> list) {
                        got.addAll(list);
                    }

                    @Override
                    public void onTrackingId(String s) {
                    }
                }).release();
        waitFor(() -> sentSince(from, "Ad.List&id=search_integrate"), 3000);
        driver.settle(300);
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(1, got.size());
        assertEquals("i1", ((AdItem) got.get(0)).getId());
    }

    /** A batch that finds no network is kept in ad_stat.db and sent again after the next batch goes out. */
    @Test
    public void reportBatchWithoutNetworkIsResent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdItem ad = AdInfoParser.createNativeInfo(app, new JSONObject("{\"type\":\"dianou\",\"subtype\":\"url\","
                + "\"id\":\"o1\",\"adsource\":\"dianou\",\"cover\":\"http://ads.example/img/ad2.png\"}"), "theme_feed-0", "");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        int from = sent();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        ad.onClicked(new View(app));
        driver.settle(1000);
        assertTrue(sentSince(from, "Collect.Click&id=o1"));
        assertTrue(!sentSince(from, "news.php?do=Report"));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        ad.onClicked(new View(app));
        waitFor(() -> sentSince(from, "iscache=1"), 3000);
        assertTrue(sentSince(from, "iscache=0"));
        assertTrue(received().contains("\\\"id\\\":\\\"o1\\\""));
    }

    /** Two batches kept offline; the app's process ends after the first went out again: the second goes after the restart. */
    @Test
    public void reportBatchKeptOverARestartIsResent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdItem ad = AdInfoParser.createNativeInfo(app, new JSONObject("{\"type\":\"dianou\",\"subtype\":\"url\","
                + "\"id\":\"o2\",\"adsource\":\"dianou\",\"cover\":\"http://ads.example/img/ad2.png\"}"), "theme_feed-0", "");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        restart();
        int from = sent();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        for (int i = 0; i < 2; i++) {
            ad.onClicked(new View(app));
            driver.settle(1000);
        }
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        ad.onClicked(new View(app));
        // (AppDriver.waitFor returns before the main thread takes that resend's answer)
        assertTrue(AppDriver.waitFor(() -> AppDriver.sentCount(from, "iscache=1") >= 1, 3000));
        restart();
        driver.settle(1000);
        ad.onClicked(new View(app));
        driver.settle(1000);
        assertEquals("the second kept batch is sent after the restart", 2, AppDriver.sentCount(from, "iscache=1"));
    }

    /** The app's process started anew: the report cache (ad_stat.db) is opened by a new CacheManager. */
    private static void restart() throws ReflectiveOperationException {
        java.lang.reflect.Field kept = app.cache.store.CacheManager.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null);
    }

    /** An ad card's position counts from 1: the last ad held shows, one past it asks for more. */
    @Test
    public void adCardPositionCountsFromOne() {
        RecommendAdHelper helper = RecommendAdHelper.getInstance();
        helper.clear();
        com.brirovik.gold.bean.MxUrlNativeInfo first = new com.brirovik.gold.bean.MxUrlNativeInfo(),
                last = new com.brirovik.gold.bean.MxUrlNativeInfo();
        helper.ads.add(first);
        helper.ads.add(last);
        assertSame(first, helper.getAd(RuntimeEnvironment.getApplication(), 1));
        assertSame(last, helper.getAd(RuntimeEnvironment.getApplication(), 2));
        assertNull(helper.getAd(RuntimeEnvironment.getApplication(), 3));
        waitFor(() -> helper.ads.size() == 3, 3000);
    }

    private View waitForSplashAd() {
        waitFor(() -> first(driver.top().getWindow().getDecorView(), GifImageView.class) != null
                && driver.top().findViewById(ResIds.skip_container).isShown(), 5000);
        return first(driver.top().getWindow().getDecorView(), GifImageView.class);
    }

    private void waitFor(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            driver.settle(100);
        }
    }

    /** What the stand-in's report, ad and statistics hosts received, as it lists it. */
    private static String received() {
        try {
            return new String(AppDriver.served("stub/received"), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
