package com.jalmelio.thememanager.presentation.download;

import static com.jalmelio.theme.contents.AppDriver.waitFor;
import static com.jalmelio.theme.contents.AppDriver.served;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.jalmelio.downloader.DownloadService;
import com.jalmelio.downloader.IntentActivity;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.HostedApplication;
import com.jalmelio.thememanager.presentation.local.LocalActivity;
import com.jalmelio.thememanager.presentation.local.downloadmanager.activity.DownloadManagerActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineSettingActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import app.config.ResIds;
import app.config.ServerConfig;
import app.config.StringRes;
import app.theme.store.LockerUpdater;
import stubs.server.StubServer;

/** Theme download and apply, companion apps, the download manager, app upgrade, the locker updater and the DIY app. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    /** The permissions the splash asks for granted and the downloader service at hand. */
    @Before
    public void device() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        downloader = driver.bindable(DownloadService.class);
    }

    private DownloadService downloader;

    /** Keeps the downloader's three workers busy, as three long downloads would, until the returned latch opens. */
    private CountDownLatch busyDownloader() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        java.lang.reflect.Field workers = DownloadService.class.getDeclaredField("mExecutor");
        workers.setAccessible(true);
        for (int i = 0; i < 3; i++) {
            ((java.util.concurrent.Executor) workers.get(downloader)).execute(() -> {
                try {
                    done.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        return done;
    }

    /** An app of the device: the launcher, the locker or the DIY app, each a host app not rebuilt here. */
    private void install(String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[] {signature};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void openTheme(String id) {
        driver.open(new Intent(app, ThemeDetailsActivity.class).putExtra("url", "json.php?do=Theme.Show&id=" + id));
        driver.settle(800);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void themeDownloadsToItsFileAndAppliesThroughTheLauncher() throws Exception {
        install("com.jalmelio.launcher", new Signature("01"));
        openTheme("104");
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo wifi = network.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        android.net.NetworkInfo mobile = network.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        driver.step("tap:iv_download_bg");
        assertEquals("no network: the download does not start", app.getString(StringRes.tm_network_not_avail), toast());
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);

        driver.top().findViewById(ResIds.iv_download_bg).performClick();
        assertTrue("the reward offer", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        driver.step("tap:dialog_watch_btn");
        driver.settle(300);
        File file = new File(ServerConfig.themesDir, "樱花飘落104.mx");
        assertTrue(waitFor(file::exists, 5000));
        assertTrue(java.util.Arrays.equals(served("files/theme/104.mx"), Files.readAllBytes(file.toPath())));
        driver.settle(300);
        assertEquals("应用", ((TextView) driver.top().findViewById(ResIds.tv_download_progress)).getText().toString());

        driver.top().findViewById(ResIds.iv_download_bg).performClick();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 3000));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals("com.jalmelio.launcher", home.getPackage());
        assertTrue(home.getBooleanExtra("action_apply_theme", false));
        assertEquals("theme.sakura", home.getStringExtra("theme_package"));
        Intent sticky = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("vlocker_change_theme_for_launcher".equals(sent.getAction())) {
                sticky = sent;
            }
        }
        assertNotNull(sticky);
        assertEquals(file.getPath(), sticky.getStringExtra("current_theme_path"));
    }

    @Test
    public void downloadWithTheServerStoppedReportsItsError() throws Exception {
        openTheme("108");
        int port = URI.create(HostedApplication.server().url()).getPort();
        HostedApplication.server().stop();
        try {
            driver.top().findViewById(ResIds.iv_download_bg).performClick();
            // no reward offer comes: the download starts, fails, is retried with &incr=2, &incr=3 and the plain address
            for (int i = 0; i < 20 && !app.getString(StringRes.tm_theme_download_again).equals(toast()); i++) {
                driver.settle(300);
            }
            assertEquals(app.getString(StringRes.tm_theme_download_again), toast());
            assertFalse(new File(ServerConfig.themesDir, "森林小径108.mx").exists());
        } finally {
            HostedApplication.server = StubServer.start(port);
        }
    }

    @Test
    public void companionAppDownloadIsListedAndDeletedInTheDownloadManager() throws Exception {
        // a theme downloaded before: its detail offers to apply it with the launcher, which is not installed
        new File(ServerConfig.themesDir).mkdirs();
        Files.write(new File(ServerConfig.themesDir, "夏日薄荷101.mx").toPath(), served("files/theme/101.mx"));
        openTheme("101");
        CountDownLatch busy = busyDownloader();
        driver.step("tap:tm_cbx_launcher");
        assertTrue(driver.texts().toString(), driver.texts().contains("应用该功能需要下载示例启动器,是否下载？"));
        driver.step("tapText:立刻下载");

        // the download manager lists the downloads that have not finished, here the waiting one
        driver.open(new Intent(app, LocalActivity.class));
        driver.step("tap:header_image");
        driver.step("tap:download");
        assertEquals(DownloadManagerActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("示例启动器") && driver.texts().contains("等待中"));
        driver.step("tap:header_delete");
        driver.step("tap:tv_select_all");
        driver.step("tap:tv_delete");
        assertFalse(driver.texts().toString(), driver.texts().contains("示例启动器"));
        busy.countDown();
        driver.settle(500);
        assertFalse("the deleted download does not go on", new File(ServerConfig.downloadDir, "示例启动器_20.apk").exists());
    }

    @Test
    public void settingsFindANewerVersionAndDownloadIt() {
        driver.open(new Intent(app, MineSettingActivity.class));
        driver.step("tap:versionUpdate");
        waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000);
        assertTrue(driver.texts() + " " + toast() + HostedApplication.server().requestLog(), driver.texts().contains("发现新版本: V1.1.0"));
        driver.step("tapText:立刻下载");
        File apk = new File(ServerConfig.downloadDir, app.getPackageName() + "_110.apk");
        assertTrue(waitFor(apk::exists, 5000));

        // its notification says so; a tap opens the package for install through IntentActivity
        assertTrue(waitFor(() -> shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .anyMatch(n -> "点击安装".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))), 3000));
        Notification done = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> "点击安装".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().get();
        Robolectric.buildActivity(IntentActivity.class, shadowOf(done.contentIntent).getSavedIntent()).setup();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void updateDownloadsAndNotifiesOnADeviceWritingDecimalCommas() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            driver.open(new Intent(app, MineSettingActivity.class));
            driver.step("tap:versionUpdate");
            waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000);
            driver.step("tapText:立刻下载");
            File apk = new File(ServerConfig.downloadDir, app.getPackageName() + "_110.apk");
            assertTrue("the download goes on", waitFor(apk::exists, 5000));
            assertTrue("its notification", waitFor(() -> shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                    .anyMatch(n -> "点击安装".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))), 3000));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void lockerIsFetchedOnceADayAndThenOfferedForInstall() throws Exception {
        driver.launch();
        File locker = new File(ServerConfig.downloadDir, "微锁屏.apk");
        assertTrue("the splash's daily check fetched the locker", waitFor(locker::exists, 8000));
        int from = AppDriver.sent();
        new LockerUpdater().checkUpdate(app);
        driver.settle(300);
        assertFalse("not twice a day", AppDriver.sentSince(from, "packagename=com.vlocker.locker"));

        new File(ServerConfig.themesDir).mkdirs();
        Files.write(new File(ServerConfig.themesDir, "深海105.mx").toPath(), served("files/theme/105.mx"));
        openTheme("105");
        driver.step("tap:tm_cbx_vlocker");
        assertTrue(driver.texts().toString(), driver.texts().contains("应用该功能需要安装微锁屏,是否安装？"));
        driver.find(driver.top(), "dialog_right").performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void diyAppIsDownloadedAndAForeignSignatureIsRefused() {
        driver.launch();
        for (int i = 0; i < 30 && !driver.texts().contains("以后再说"); i++) {
            driver.settle(300);
        }
        driver.step("tapText:以后再说");
        driver.step("tap:diy_theme_main_iv");
        assertTrue(driver.texts().toString(), driver.texts().contains("使用制作主题功能，需下载创作主题APP，是否下载？"));
        driver.step("tapText:确定");
        File apk = new File(ServerConfig.downloadDir, "com.jalmelio.theme.diy.apk");
        assertTrue(waitFor(apk::exists, 5000));

        install("com.jalmelio.theme.diy", new Signature("0102"));
        driver.step("tap:diy_theme_main_iv");
        assertTrue(ShadowToast.showedToast("创作主题 应用 好像是盗版，请卸载重新安装"));
    }
}
