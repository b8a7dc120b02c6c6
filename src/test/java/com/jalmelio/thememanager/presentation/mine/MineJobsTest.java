package com.jalmelio.thememanager.presentation.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.ui.activities.LoginActivity;
import com.jalmelio.mxauth.account.ui.activities.ManagerInfoActivity;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.SignIn;
import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.presentation.common.view.themelist.ThemeListAdapter;
import com.jalmelio.thememanager.presentation.mine.activities.MineActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineClubActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineCopyrightActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineFansActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineFavThemesActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineHomeActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MinePostActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineSettingActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineSettingMessageActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineThemesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountHelper;
import app.config.ResIds;

/** The personal centre: each job from the mine screen, as HomeActivity's avatar button opens it. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private final AppDriver driver = new AppDriver();
    private final int from = AppDriver.sent();

    private MineActivity mine() {
        MineActivity mine = (MineActivity) driver.open(new Intent(RuntimeEnvironment.getApplication(), MineActivity.class));
        driver.settle(800);
        return mine;
    }

    private String text(String id) {
        return ((TextView) driver.find(driver.top(), id)).getText().toString();
    }

    @Test
    public void signedOutRowsOpenTheLoginScreenThenTheHeaderShowsTheServersCounts() throws Exception {
        mine();
        assertTrue(driver.texts().contains("登录 / 注册"));
        driver.step("tap:mineThemes");
        assertEquals("the login gate", LoginActivity.class, driver.top().getClass());
        driver.step("type:edt_name=" + SignIn.SEED_PHONE);
        driver.step("type:edt_password=" + SignIn.SEED_PASSWORD);
        driver.step("tap:btn_login");
        assertEquals(MineActivity.class, driver.top().getClass());

        JsonObject data = SignIn.serverCall("user.php?do=Mine").getAsJsonObject();
        assertTrue(driver.texts().contains(data.getAsJsonObject("user").get("nickname").getAsString()));
        assertEquals(data.getAsJsonObject("fans").get("count").getAsString(), text("headerMineFans"));
        assertEquals(data.getAsJsonObject("follow").get("count").getAsString(), text("headerMineFollow"));
        assertEquals(data.getAsJsonObject("themes").get("count").getAsString(), text("headerMineTheme"));
        JsonObject growth = data.getAsJsonObject("growth");
        assertEquals(growth.get("growthValue").getAsInt() + "/" + growth.get("growthNext").getAsInt() + "成长值", text("growth_value"));
        driver.step("tap:mineThemes");
        assertEquals("signed in, the row opens its page", MineThemesActivity.class, driver.top().getClass());
    }

    @Test
    public void userHomePageHidesAThemeAndPinsIt() throws Exception {
        SignIn.seed();
        mine();
        driver.step("tap:headerUserInfoTop");
        assertEquals(MineHomeActivity.class, driver.top().getClass());
        List<String> titles = titles(SignIn.serverCall("user.php?do=Themes.Main"));
        String last = titles.get(titles.size() - 1);
        driver.step("scroll:listContainer@0");
        boolean shared = !driver.texts().contains("（未公开）");
        driver.step("holdText:" + last);
        driver.step("tapText:" + (shared ? "不公开此主题" : "公开此主题"));
        assertEquals(shared, driver.texts().contains("（未公开）"));

        driver.step("holdText:" + last);
        driver.step("tapText:主题置顶");
        ThemeListAdapter shown = (ThemeListAdapter) ((RecyclerView) driver.find(driver.top(), "listContainer@0")).getAdapter();
        int first = ((ThemesListPOJO.ThemeListItem) shown.getItem(0)).card != null ? 1 : 0;
        assertEquals(last, ((ThemesListPOJO.ThemeListItem) shown.getItem(first)).title);
        JsonObject top = SignIn.serverCall("user.php?do=Themes.Main").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("pinned on the server too", last, top.get("title").getAsString());
        assertEquals(shared ? 0 : 1, top.get("isShare").getAsInt());

        driver.step("tapText:等级");
        WebView tab = findWebView(driver.top().getWindow().getDecorView());
        assertTrue("the H5 tab", shadowOf(tab).getLastLoadedUrl().endsWith("h5/level.php?uid=1"));
    }

    @Test
    public void myThemesMenuPinsTheThemeItNames() throws Exception {
        SignIn.seed();
        mine();
        driver.step("tap:mineThemes");
        assertEquals(MineThemesActivity.class, driver.top().getClass());
        List<String> titles = titles(SignIn.serverCall("user.php?do=Themes.Main"));
        String last = titles.get(titles.size() - 1);
        driver.step("scroll:listContainer");
        driver.step("holdText:" + last);
        driver.step("tapText:主题置顶");
        assertTrue(sent("user.php?do=Themes.ToTop&id="));
        assertFalse("not deleted", sent("user.php?do=Themes.Del&"));
        assertEquals(last, titles(SignIn.serverCall("user.php?do=Themes.Main")).get(0));
    }

    @Test
    public void favouritesListUnfavouritesATheme() throws Exception {
        SignIn.fresh("fav123");
        SignIn.serverCall("user.php?do=Favorite.Theme.Add&id=102");
        mine();
        driver.step("tap:mineFavorites");
        assertEquals(MineFavThemesActivity.class, driver.top().getClass());
        assertTrue(driver.texts().contains("星空夜语"));
        driver.step("holdText:星空夜语");
        driver.step("tapText:取消收藏");
        assertFalse(driver.texts().contains("星空夜语"));
        assertEquals(0, SignIn.serverCall("user.php?do=Favorite.Theme.Main").getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void followingAUserFromTheirHomePageListsMeAmongTheirFans() throws Exception {
        SignIn.fresh("follow123");
        String me = AccountHelper.getAuthInfo(RuntimeEnvironment.getApplication()).user.nickname;
        // the intent a USER_HOME target opens (BaseActivity.dispatchTarget)
        driver.open(new Intent(RuntimeEnvironment.getApplication(), MineHomeActivity.class).putExtra("url", "user.php?do=Home&id=2"));
        driver.settle(500);
        int fans = Integer.parseInt(text("mineHomeHeaderFans").replace("粉丝 ", ""));
        driver.step("tap:mineHomeHeaderFollowText");
        assertTrue(sent("user.php?do=Friends.Follow&id=2"));
        assertEquals("粉丝 " + (fans + 1), text("mineHomeHeaderFans"));
        driver.step("tap:mineHomeHeaderFans");
        assertEquals(MineFansActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains(me));
    }

    @Test
    public void myClubsListsAJoinedClub() throws Exception {
        SignIn.fresh("club123");
        SignIn.serverCall("user.php?do=Club.Follow&id=2");
        mine();
        driver.step("tap:mineCommunity");
        assertEquals(MineClubActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("壁纸分享"));
    }

    @Test
    public void myPostsDeletesAPost() throws Exception {
        SignIn.fresh("post123");
        SignIn.serverCall("user.php?do=Club.Posts.Publish&id=1&title=" + URLEncoder.encode("要删的帖子", "UTF-8") + "&contents=hello");
        mine();
        driver.step("tap:minePost");
        assertEquals(MinePostActivity.class, driver.top().getClass());
        driver.step("holdText:要删的帖子");
        driver.step("tap:delete_post");
        assertEquals("删帖成功", ShadowToast.getTextOfLatestToast());
        assertFalse(driver.texts().contains("要删的帖子"));
        assertEquals(0, SignIn.serverCall("user.php?do=Club.Posts.Mine").getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void settingsOpensItsPagesChecksForUpdatesAndLogsOut() {
        SignIn.seed();
        mine();
        driver.step("tap:mineSetting");
        assertEquals(MineSettingActivity.class, driver.top().getClass());
        assertEquals("no update known yet", android.view.View.GONE, driver.top().findViewById(ResIds.tips).getVisibility());
        driver.step("tap:messageRemind");
        assertEquals(MineSettingMessageActivity.class, driver.top().getClass());
        driver.step("back");
        driver.step("tap:versionDeclaration");
        assertEquals(MineCopyrightActivity.class, driver.top().getClass());
        WebView page = findWebView(driver.top().getWindow().getDecorView());
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("h5/content.php?do=Duty.Main"));
        driver.step("back");
        driver.step("tap:accountManager");
        assertEquals(ManagerInfoActivity.class, driver.top().getClass());
        driver.step("back");
        // the phone permission the splash asks for, granted (the check sends the device id)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        driver.step("tap:versionUpdate");
        assertTrue(sent("json.php?do=Update"));
        assertTrue("the server's newer version", driver.texts().contains("发现新版本: V1.1.0"));
        driver.step("tapText:取消");
        driver.step("back");
        driver.step("tap:mineSetting");
        assertEquals("the found version marks the update row", android.view.View.VISIBLE, driver.top().findViewById(ResIds.tips).getVisibility());

        driver.step("tap:mineLogout");
        assertEquals(MineActivity.class, driver.top().getClass());
        assertFalse(MxAccount.isLogin());
        assertTrue(driver.texts().contains("登录 / 注册"));
    }

    @Test
    public void offlineTheMineScreenSaysSoOnARefreshAndItsGrowthRowsStay() {
        SignIn.seed();
        MineActivity mine = mine();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) mine.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{android.net.ConnectivityManager.TYPE_WIFI, android.net.ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, android.net.NetworkInfo.State.DISCONNECTED));
        }
        shadowOf(cm).setActiveNetworkInfo(null);
        int mines = count("user.php?do=Mine&");
        mine.onRefresh();
        driver.settle(300);
        assertTrue("the pulled header's message", shows(driver.find(mine, "mainView"), "木有网络啊"));
        assertEquals(mines, count("user.php?do=Mine&"));
        driver.step("tap:mine_medal");
        assertEquals("无网络，请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertEquals(MineActivity.class, driver.top().getClass());
    }

    private static boolean shows(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    private static List<String> titles(JsonElement page) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : page.getAsJsonObject().getAsJsonArray("list")) {
            out.add(e.getAsJsonObject().get("title").getAsString());
        }
        return out;
    }

    /** Whether this test sent a request with part. */
    private boolean sent(String part) {
        return count(part) > 0;
    }

    private int count(String part) {
        return AppDriver.sentCount(from, part);
    }
}
