package com.jalmelio.thememanager.presentation.local;

import static com.jalmelio.theme.contents.AppDriver.waitFor;
import static com.jalmelio.theme.contents.AppDriver.served;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.Device;
import com.jalmelio.thememanager.presentation.font.activities.FontListActivity;
import com.jalmelio.thememanager.presentation.font.view.FontProgressBar;
import com.jalmelio.thememanager.presentation.local.batchdelete.ui.BatchDeleteActivity;
import com.jalmelio.thememanager.presentation.local.downloadrecord.DownloadRecordActivity;
import com.jalmelio.thememanager.presentation.local.mytheme.activity.LocalThemeDetailActivity;
import com.jalmelio.thememanager.presentation.local.mywallpaper.WallPaperDetailActivity;
import com.jalmelio.thememanager.presentation.local.mywallpaper.adapter.WallpaperAdapter;
import com.jalmelio.thememanager.presentation.mine.activities.MineActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.config.ResIds;
import app.config.ServerConfig;

/** Fonts (list, download, apply, a theme's font) and local content (my themes, apply, batch delete, wallpapers, records). */
@RunWith(RobolectricTestRunner.class)
public class FontLocalJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    /** The splash's permissions granted, the launcher installed. */
    @Before
    public void device() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        Device.install("com.jalmelio.launcher");
    }

    /** A theme the downloader fetched before, in the folder it writes to. */
    private File downloaded(String id, String title) throws Exception {
        File file = new File(ServerConfig.themesDir, title + id + ".mx");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), served("files/theme/" + id + ".mx"));
        return file;
    }

    private FontProgressBar fontButton(int position) {
        View item = ((RecyclerView) driver.find(driver.top(), "listContainer")).getChildAt(position);
        return (FontProgressBar) item.findViewById(ResIds.font_state_text).getParent();
    }

    /** Takes the network away, or gives back the one kept: [active, wifi, mobile]. */
    private NetworkInfo[] network(NetworkInfo... kept) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo[] was = {cm.getActiveNetworkInfo(), cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI), cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)};
        shadowOf(cm).setActiveNetworkInfo(kept.length > 0 ? kept[0] : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, kept.length > 0 ? kept[1] : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, kept.length > 0 ? kept[2] : null);
        return was;
    }

    @Test
    public void fontListDownloadsAFontAndAppliesIt() throws Exception {
        driver.open(new Intent(app, FontListActivity.class).setData(Uri.parse("jalmelio://contents/channel/font")));
        driver.settle(800);
        assertTrue(driver.texts().toString(), driver.texts().contains("圆体") && driver.texts().contains("手写"));

        NetworkInfo[] kept = network();
        fontButton(2).performClick();
        driver.settle(500);
        assertTrue("no network: the download fails", ShadowToast.showedToast("字体下载失败"));
        network(kept);

        File font = new File(ServerConfig.fontDir, "f1.ttf");
        fontButton(1).performClick();
        assertTrue(waitFor(font::exists, 5000));
        assertArrayEquals(served("files/font/f1.ttf"), Files.readAllBytes(font.toPath()));
        driver.settle(300);
        fontButton(1).performClick();
        assertEquals(font.getPath(), app.getSharedPreferences("jalmelio.launcher.main.menu.preferences", 0).getString("fontType", ""));
        assertTrue(app.getSharedPreferences("com.jalmelio.home_preferences", 0).getBoolean("preferences_changed", false));
    }

    @Test
    public void themeFontIsOfferedDownloadedAndAppliedWithTheTheme() throws Exception {
        downloaded("101", "夏日薄荷");
        driver.open(new Intent(app, ThemeDetailsActivity.class).putExtra("url", "json.php?do=Theme.Show&id=101"));
        driver.settle(800);
        driver.step("tap:tm_cbx_font");
        assertTrue(waitFor(() -> driver.texts().toString().contains("此主题的字体样式，需要下载字体包"), 5000));
        driver.step("tap:dialog_right");
        File font = new File(ServerConfig.fontDir, "f1.ttf");
        assertTrue(waitFor(font::exists, 5000));
        driver.settle(300);

        driver.top().findViewById(ResIds.iv_download_bg).performClick();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 3000));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals("com.jalmelio.launcher", home.getPackage());
        assertEquals(font.getPath(), home.getStringExtra("font_path"));
    }

    @Test
    public void myThemesListTheDownloadedThemeWhichAppliesAndIsBatchDeleted() throws Exception {
        File theme = downloaded("103", "橘子汽水");
        driver.open(new Intent(app, MineActivity.class));
        driver.step("tap:localTheme");
        assertEquals(LocalActivity.class, driver.top().getClass());
        RecyclerView themes = (RecyclerView) driver.find(driver.top(), "theme_list");
        assertEquals(1, themes.getAdapter().getItemCount());

        driver.step("tap:imgTheme");
        assertEquals(LocalThemeDetailActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("橘子汽水"));
        driver.top().findViewById(ResIds.tv_apply_theme).performClick();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 3000));
        assertEquals("theme.orange", shadowOf(app).getNextStartedActivity().getStringExtra("theme_package"));
        driver.step("back");

        driver.step("tap:header_image");
        driver.step("tap:upload");
        assertEquals(DownloadRecordActivity.class, driver.top().getClass());
        driver.step("back");
        driver.step("tap:header_image");
        driver.step("tap:dellayout");
        assertEquals(BatchDeleteActivity.class, driver.top().getClass());
        driver.step("tap:tv_delete");
        assertEquals("亲，你没有选择要删除的主题哦", ShadowToast.getTextOfLatestToast());
        driver.step("tap:imgTheme");
        driver.step("tap:tv_delete");
        driver.step("tap:t_close_feedback");
        assertFalse(theme.exists());
        assertEquals(LocalActivity.class, driver.top().getClass());
        assertEquals(0, ((RecyclerView) driver.find(driver.top(), "theme_list")).getAdapter().getItemCount());
    }

    @Test
    public void myThemeWithItsFontPresentAsksNoLauncherDownloadUnasked() throws Exception {
        // a device without the launcher, the theme's font already downloaded
        shadowOf(app.getPackageManager()).deletePackage("com.jalmelio.launcher");
        downloaded("101", "夏日薄荷");
        File font = new File(ServerConfig.fontDir, "f1.ttf");
        font.getParentFile().mkdirs();
        Files.write(font.toPath(), served("files/font/f1.ttf"));
        int from = AppDriver.sent();
        driver.open(new Intent(app, LocalActivity.class));
        driver.step("tap:imgTheme");
        assertEquals(LocalThemeDetailActivity.class, driver.top().getClass());
        driver.settle(500);
        assertFalse("launcher download started unasked", AppDriver.sentSince(from, "packagename=com.jalmelio.launcher"));
        // nor does the theme's online detail
        driver.open(new Intent(app, ThemeDetailsActivity.class).putExtra("url", "json.php?do=Theme.Show&id=101"));
        driver.settle(800);
        assertFalse("launcher download started unasked online", AppDriver.sentSince(from, "packagename=com.jalmelio.launcher"));
    }

    @Test
    public void aThemesWallpaperIsListedAndSetThroughTheLauncher() throws Exception {
        downloaded("106", "极简白");
        // a downloaded theme's detail keeps its wallpaper among the local wallpapers
        driver.open(new Intent(app, ThemeDetailsActivity.class).putExtra("url", "json.php?do=Theme.Show&id=106"));
        File wallpaper = new File(ServerConfig.wallpaperDir, "theme.white@极简白.jpg");
        assertTrue(waitFor(wallpaper::exists, 5000));
        driver.top().finish();

        driver.open(new Intent(app, LocalActivity.class));
        driver.step("tapText:我的壁纸");
        driver.settle(500);
        RecyclerView list = (RecyclerView) driver.find(driver.top(), "wall_list");
        // after the header: the launcher's built-in wallpaper, then the saved one
        assertEquals(3, list.getAdapter().getItemCount());
        ((WallpaperAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(2)).image.performClick();
        driver.settle(300);
        assertEquals(WallPaperDetailActivity.class, driver.top().getClass());
        driver.step("tap:wallpaper_btn");
        Intent set = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.jalmelio.click_change_wallpaper", set.getAction());
        assertEquals(wallpaper.getPath(), set.getStringExtra("wallpaperPath"));
    }
}
