package com.jalmelio.thememanager.presentation.webview;

import static com.jalmelio.theme.contents.AppDriver.sent;
import static com.jalmelio.theme.contents.AppDriver.sentSince;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.jalmelio.downloader.db.FileEntityDao;
import com.jalmelio.downloader.entity.DownType;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.ui.activities.LoginActivity;
import com.jalmelio.mxauth.account.ui.activities.VerifyPasswordActivity;
import com.jalmelio.photopickerlib.view.ImageSelectorActivity;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.SignIn;
import com.jalmelio.thememanager.misc.share.TmShareActivity;
import com.jalmelio.thememanager.presentation.club.activities.ClubPostDetailActivity;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.presentation.local.LocalActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineSettingActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;
import com.jalmelio.thememanager.presentation.webview.activity.DiyThemeActivity;
import com.jalmelio.thememanager.presentation.webview.activity.H5Activity;
import com.jalmelio.thememanager.presentation.webview.jsinterface.DiyH5Interface;
import com.jalmelio.thememanager.presentation.webview.jsinterface.H5Interface;
import com.library.auth.pojo.SharePOJO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.config.ServerConfig;

/**
 * Web pages and their bridges. Robolectric's WebView runs no script: each test calls the bridge object the
 * activity registered, as the stand-in server's page script does (h5/discover.php, h5/sign.php, h5/diy.php).
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    private WebView web(String id) {
        return (WebView) driver.find(driver.top(), id);
    }

    /** The discover tab of home: its page opens themes, shares, downloads and routes jalmelio: links. */
    private H5Interface discover() {
        driver.open(new Intent(app, HomeActivity.class));
        driver.settle(1500);
        driver.step("tapText:以后再说");
        driver.step("tapText:发现");
        WebView page = web("webview");
        assertEquals(ServerConfig.getCurrentHost() + "h5/discover.php", shadowOf(page).getLastLoadedUrl());
        return (H5Interface) shadowOf(page).getJavascriptInterface("app");
    }

    @Test
    public void discoverPageOpensAThemeSharesDownloadsAndShowsAToast() throws Exception {
        int from = sent();
        H5Interface page = discover();
        Activity home = driver.top();
        // a link to another site leaves the bridged page for the browser
        WebView view = web("webview");
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://outside.example/"));
        page.startThemeDetailsActivity("jalmelio://contents/theme?url=json.php%3Fdo%3DTheme.Show%26id%3D101");
        driver.settle(500);
        assertEquals(ThemeDetailsActivity.class, driver.top().getClass());
        driver.step("back");

        page.share("{id:'101',title:'夏日薄荷',desc:'清凉',url:'" + ServerConfig.getCurrentHost() + "h5/share.php?id=101',pic:''}");
        driver.settle(300);
        assertEquals(TmShareActivity.class, driver.top().getClass());
        SharePOJO share = driver.top().getIntent().getParcelableExtra("SHAREPOJO");
        assertEquals(ServerConfig.getCurrentHost() + "h5/share.php?id=101", share.getShareUrl());
        driver.step("back");
        page.share("not json");
        assertEquals("分享数据异常", ShadowToast.getTextOfLatestToast());

        page.themeDownload("{id:'101',title:'夏日薄荷',file:'" + ServerConfig.getCurrentHost() + "files/theme/101.mx'}");
        page.showToast("开始下载 夏日薄荷");
        assertEquals("开始下载 夏日薄荷", ShadowToast.getTextOfLatestToast());
        File theme = new File(ServerConfig.themesDir, "夏日薄荷101.mx");
        for (int i = 0; i < 50 && !"javascript:theme_down(1)".equals(shadowOf(web("webview")).getLastLoadedUrl()); i++) {
            driver.settle(100);
        }
        assertTrue(sentSince(from, "files/theme/101.mx"));
        assertTrue(theme.getPath(), theme.length() > 0);
        assertEquals("the page hears of the download", "javascript:theme_down(1)", shadowOf(web("webview")).getLastLoadedUrl());
        assertTrue(new FileEntityDao(app).mFileEntityDao.queryForAll().stream().anyMatch(e -> e.downType == DownType.THEME));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        page.upgradeCheck();
        driver.settle(500);
        assertTrue(sentSince(from, "json.php?do=Update&"));
        page.startThemeDiyActivity("");
        driver.settle(300);
        assertTrue("the DIY app is not installed", driver.texts().contains("使用制作主题功能，需下载创作主题APP，是否下载？"));
        home.finish();
        driver.settle(100);
        assertTrue("leaving home drops the theme downloads", new FileEntityDao(app).mFileEntityDao.queryForAll().stream().noneMatch(e -> e.downType == DownType.THEME));
    }

    @Test
    public void pageLinkOpensTheSignPageWhoseBridgeSignsInAndUploadsAPicture() throws Exception {
        int from = sent();
        discover().navigation("jalmelio://contents/channel/h5?url=" + Uri.encode(ServerConfig.getCurrentHost() + "h5/sign.php"));
        driver.settle(500);
        H5Activity h5 = (H5Activity) driver.top();
        assertEquals(ServerConfig.getCurrentHost() + "h5/sign.php", shadowOf(h5.webView).getLastLoadedUrl());
        H5Interface page = (H5Interface) shadowOf(h5.webView).getJavascriptInterface("app");
        assertNotNull(shadowOf(h5.webView).getJavascriptInterface("jalmelio"));

        page.login("sign");
        driver.settle(300);
        assertEquals(LoginActivity.class, driver.top().getClass());
        String phone = SignIn.SEED_PHONE;
        driver.step("type:edt_name=" + phone);
        driver.step("type:edt_password=" + SignIn.SEED_PASSWORD);
        driver.step("tap:btn_login");
        driver.settle(1500);
        assertEquals(H5Activity.class, driver.top().getClass());
        assertTrue(shadowOf(h5.webView).getLastLoadedUrl(), shadowOf(h5.webView).getLastLoadedUrl().contains("h5/sign.php&token=" + MxAccount.getToken()));
        // signed out in the settings and in again from the same page: it loads with the new token alone
        driver.open(new Intent(app, MineSettingActivity.class));
        driver.step("tap:mineLogout");
        page.login("sign");
        driver.settle(300);
        driver.step("type:edt_name=" + phone);
        driver.step("type:edt_password=" + SignIn.SEED_PASSWORD);
        driver.step("tap:btn_login");
        driver.settle(1500);
        String again = shadowOf(h5.webView).getLastLoadedUrl();
        assertTrue(again, again.startsWith(ServerConfig.getCurrentHost() + "h5/sign.php&token=" + MxAccount.getToken() + "&"));
        assertEquals(again, again.indexOf("&token="), again.lastIndexOf("&token="));

        assertEquals(MxAccount.getToken(), page.getUserMxauth());
        assertTrue(page.accountHasPhone());
        page.getUserPhoneJalmelio();
        driver.settle(800);
        assertTrue(sentSince(from, "growth.php?do=Lrqd.Phone"));
        assertTrue(shadowOf(h5.webView).getLastLoadedUrl(), shadowOf(h5.webView).getLastLoadedUrl().contains("setPhoneInfo('{\"phone\":\"" + phone));

        page.accountSetInfoToJalmelio("{\"nickname\":\"薄荷\"}");
        driver.settle(800);
        assertTrue(sentSince(from, "growth.php?do=Lrqd.Collect"));
        assertTrue(page.loginInfo(), page.loginInfo().matches("&app_uid=\\w+&imei=.+"));

        page.accountBind("sign");
        driver.settle(300);
        assertEquals("binding a phone to an account that has one asks its password first", VerifyPasswordActivity.class, driver.top().getClass());
        while (driver.top() != h5) {
            driver.step("back");
        }

        page.startPhotoAlbumActivity(1, 1);
        driver.settle(300);
        Activity picker = driver.top();
        assertEquals(ImageSelectorActivity.class, picker.getClass());
        File pic = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(pic.getPath());
        picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("outputList", picked));
        picker.finish();
        driver.settle(1000);
        assertEquals("javascript:fileupload()", shadowOf(h5.webView).getLastLoadedUrl());
        assertTrue(page.getContentfromwebview().length() > 0);

        page.exit();
        driver.settle(300);
        assertTrue(h5.isFinishing());
    }

    @Test
    public void diyLinkOpensTheWebEditorWhoseBridgeDrivesIt() {
        discover().navigation("jalmelio://contents/channel/diy?url=" + Uri.encode(ServerConfig.getCurrentHost() + "h5/diy.php"));
        driver.settle(500);
        assertEquals(DiyThemeActivity.class, driver.top().getClass());
        WebView view = web("wv");
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith(ServerConfig.getCurrentHost() + "h5/diy.php&model="));
        DiyH5Interface editor = (DiyH5Interface) shadowOf(view).getJavascriptInterface("Diylogin");

        editor.LockWallpaper(720, 1280, 2097152);
        driver.settle(300);
        assertEquals(View.VISIBLE, driver.find(driver.top(), "fl_popup_content").getVisibility());
        editor.showToast("图片不可用", 0);
        assertEquals("图片不可用", ShadowToast.getTextOfLatestToast());
        editor.gotoLocal();
        driver.settle(300);
        assertEquals(LocalActivity.class, driver.top().getClass());
        driver.step("back");
        editor.genLogin();
        driver.settle(300);
        assertEquals(LoginActivity.class, driver.top().getClass());
        driver.step("back");
        editor.ExitActivity();
        driver.settle(300);
        assertEquals(HomeActivity.class, driver.top().getClass());
    }

    @Test
    public void jalmelioLinkInAPostRoutesInsideTheApp() {
        driver.open(new Intent(app, ClubPostDetailActivity.class).putExtra("url", "json.php?do=Club.Posts.Show&id=4"));
        driver.settle(800);
        WebView post = web("postDetailHeaderHtml");
        String link = "jalmelio://contents/theme?url=json.php%3Fdo%3DTheme.Show%26id%3D104";
        assertTrue(shadowOf(post).getWebViewClient().shouldOverrideUrlLoading(post, link));
        driver.settle(500);
        assertEquals(ThemeDetailsActivity.class, driver.top().getClass());
        assertEquals("json.php?do=Theme.Show&id=104", driver.top().getIntent().getStringExtra("url"));
    }

    /** The deep link another app sends: its url with the link's other parameters appended. */
    @Test
    public void h5DeepLinkOpensThePageWithTheLinksParameters() {
        driver.step("uri:jalmelio://h5detail?url=" + Uri.encode(ServerConfig.getCurrentHost() + "h5/level.php?x=1") + "&from=medal");
        assertEquals(H5Activity.class, driver.top().getClass());
        assertEquals(ServerConfig.getCurrentHost() + "h5/level.php?x=1&from=medal", shadowOf(((H5Activity) driver.top()).webView).getLastLoadedUrl());
        assertFalse(driver.top().isFinishing());
        assertNotNull(shadowOf(((H5Activity) driver.top()).webView).getJavascriptInterface("app"));
        // a link to another site's page: shown without the bridge, and its links to other sites open outside
        driver.step("uri:jalmelio://h5detail?url=" + Uri.encode("http://outside.example/page.php"));
        WebView outside = ((H5Activity) driver.top()).webView;
        assertEquals("http://outside.example/page.php", shadowOf(outside).getLastLoadedUrl());
        assertNull(shadowOf(outside).getJavascriptInterface("app"));
        assertNull(shadowOf(outside).getJavascriptInterface("jalmelio"));
        assertTrue(shadowOf(outside).getWebViewClient().shouldOverrideUrlLoading(outside, "http://outside.example/next.php"));
        assertFalse(shadowOf(outside).getWebViewClient().shouldOverrideUrlLoading(outside, ServerConfig.getCurrentHost() + "h5/level.php"));
    }
}
