package com.jalmelio.thememanager.presentation.home;

import static com.jalmelio.theme.contents.AppDriver.sent;
import static com.jalmelio.theme.contents.AppDriver.sentSince;
import static com.jalmelio.theme.contents.AppDriver.textsOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalmelio.mxauth.account.ui.activities.LoginActivity;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.HostedApplication;
import com.jalmelio.theme.contents.SignIn;
import com.jalmelio.thememanager.data.api.RetrofitClient;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.presentation.home.pojo.TagsPOJO;
import com.jalmelio.thememanager.presentation.home.view.CardMainView;
import com.jalmelio.thememanager.presentation.mine.activities.MineActivity;
import com.jalmelio.thememanager.presentation.search.activities.SearchActivity;
import com.jalmelio.thememanager.presentation.subchannel.activities.GridListActivity;
import com.jalmelio.thememanager.presentation.subchannel.activities.GridTabsActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;

import app.config.ServerConfig;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private final AppDriver driver = new AppDriver();

    /** HomeActivity as the splash starts it, its tabs filled from the stand-in server. */
    private HomeActivity home() {
        Activity home = driver.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        driver.settle(700);
        return (HomeActivity) home;
    }

    private void go(String step) {
        driver.step(step, 200);
    }

    @Test
    public void cardTabShowsTheFeedWithImagesPagesRefreshesAndOpensATappedCard() {
        int from = sent();
        HomeActivity home = home();
        assertTrue(driver.texts().toString(), driver.texts().contains("夏日清凉专题"));
        go("tapText:以后再说");
        RecyclerView feed = (RecyclerView) driver.find(home, "listContainer@0");
        assertTrue("the cover came through the image loader", ((ImageView) driver.find(home, "cardImage")).getDrawable().getIntrinsicWidth() > 0);

        go("tap:cardImage");
        assertEquals(GridListActivity.class, driver.top().getClass());
        assertTrue(driver.top().getIntent().getStringExtra("url").contains("Topic.Show"));
        go("back");

        int firstPage = feed.getAdapter().getItemCount();
        driver.step("scroll:listContainer@0", 300);
        assertTrue(sentSince(from, "Feed.Main&page=2"));
        assertTrue(feed.getAdapter().getItemCount() > firstPage);

        int all = feed.getAdapter().getItemCount();
        ((CardMainView) feed.getParent()).onRefresh();
        driver.settle(300);
        assertTrue(sentSince(from, "Feed.Main&since="));
        assertEquals("no newer cards: the same cards, the stick one kept", all, feed.getAdapter().getItemCount());
    }

    @Test
    public void aCardPageThatFailedWhileTheServerWasDownIsAskedAgainOnTheNextScroll() throws Exception {
        HomeActivity home = home();
        go("tapText:以后再说");
        RecyclerView feed = (RecyclerView) driver.find(home, "listContainer@0");
        int firstPage = feed.getAdapter().getItemCount();
        int port = URI.create(HostedApplication.server().url()).getPort();
        HostedApplication.server().stop();
        try {
            driver.step("scroll:listContainer@0", 300);
        } finally {
            HostedApplication.server = StubServer.start(port);
        }
        assertEquals("the failed page added nothing", firstPage, feed.getAdapter().getItemCount());
        driver.step("scroll:listContainer@0", 300);
        // the restarted server's log starts empty
        assertTrue("the page is asked again", sentSince(0, "Feed.Main&page=2"));
        assertTrue(feed.getAdapter().getItemCount() > firstPage);
    }

    @Test
    public void cardFeedMovesToTheNextHostWhenOneIsDown() {
        String[] hosts = ServerConfig.productionHosts;
        String live = ServerConfig.getCurrentHost();
        try {
            ServerConfig.productionHosts = new String[]{live, "http://127.0.0.1:9/", live};
            ServerConfig.serverIndex = 0;
            RetrofitClient.getInstance().switchBaseUrl();
            assertEquals("http://127.0.0.1:9/", ServerConfig.getCurrentHost());
            HomeActivity home = home();
            assertEquals(2, ServerConfig.serverIndex);
            assertTrue(((RecyclerView) driver.find(home, "listContainer@0")).getAdapter().getItemCount() > 1);
        } finally {
            ServerConfig.productionHosts = hosts;
            ServerConfig.serverIndex = 0;
        }
    }

    @Test
    public void gridTabPagesTheNewestThemesAndOpensOne() {
        int from = sent();
        HomeActivity home = home();
        go("tapText:以后再说");
        go("tapText:最新");
        RecyclerView grid = (RecyclerView) driver.find(home, "listContainer@1");
        int firstPage = grid.getAdapter().getItemCount();
        assertTrue(sentSince(from, "Theme.Newest"));
        driver.step("scroll:listContainer@1", 300);
        assertTrue(sentSince(from, "Theme.Newest&page=2"));
        assertTrue(grid.getAdapter().getItemCount() > firstPage);
        driver.step("scroll:listContainer@1", 300);
        assertFalse("past the last page nothing more is asked", sentSince(from, "Theme.Newest&page=3"));

        grid.scrollToPosition(0);
        driver.settle(100);
        grid.getChildAt(0).performClick();
        driver.settle(200);
        assertEquals(ThemeDetailsActivity.class, driver.top().getClass());
    }

    @Test
    public void tagsTabShowsTheSubTagsOfTheChosenTagAndOpensOne() {
        HomeActivity home = home();
        go("tapText:以后再说");
        go("tap:diy_theme_main_guide_layout");
        driver.step("tapText:分类", 400);
        View subTags = driver.find(home, "subTagsContainer");
        assertTrue(textsOf(subTags).contains("清新"));

        go("touchText:题材");
        List<String> shown = textsOf(subTags);
        assertTrue(shown.toString(), shown.contains("可爱") && !shown.contains("清新"));
        assertFalse("夏日 has no description, and its row keeps none of 风格's",
                shown.contains("清爽淡雅") || shown.contains("少即是多") || shown.contains("护眼的深色"));

        go("tapText:可爱");
        assertEquals(GridTabsActivity.class, driver.top().getClass());
        TagsPOJO.SubTags sent = (TagsPOJO.SubTags) driver.top().getIntent().getSerializableExtra("subTagPoJo");
        assertEquals("可爱", sent.name);
    }

    @Test
    public void tagsTabKeepsItsSubTagsOnSignInAndShowsASubscriptionMadeInASubTagPage() {
        HomeActivity home = home();
        go("tapText:以后再说");
        go("tap:diy_theme_main_guide_layout");
        driver.step("tapText:分类", 400);
        SignIn.fresh("tags-pass1");
        driver.settle(300);
        View subTags = driver.find(home, "subTagsContainer");
        assertTrue(textsOf(subTags).contains("暗色"));

        go("tapText:知道了"); // a first sign-in earns a medal: its dialog shows over home
        go("tapText:暗色");
        go("tapText:订阅");
        go("back");
        assertTrue(textsOf(driver.find(home, "tagsContainer")).contains("我的订阅"));
        go("touchText:我的订阅");
        List<String> mine = textsOf(subTags);
        assertTrue(mine.toString(), mine.contains("暗色") && !mine.contains("清新"));
    }

    @Test
    public void webTabLoadsItsPageFromTheContentHostWithTheAppInterface() {
        HomeActivity home = home();
        go("tapText:以后再说");
        WebView web = (WebView) driver.find(home, "webview");
        assertEquals(ServerConfig.getCurrentHost() + "h5/discover.php", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("app"));
    }

    @Test
    public void homeButtonsTheDailyDialogAndTheSearchHint() {
        int from = sent();
        HomeActivity home = home();
        // the daily dialog asks a signed-out user to sign in; the hint is the first of 3 hot search words
        assertTrue(sentSince(from, "Config.Reminder"));
        go("tapText:去登录");
        assertEquals(LoginActivity.class, driver.top().getClass());
        go("back");
        String[] three = new Gson().fromJson(home.getSharedPreferences("tm_search_hint_word", 0).getString("hintWordS", ""), String[].class);
        assertEquals(3, three.length);
        assertEquals(three[0], ((TextView) driver.find(home, "home_search_tx")).getHint().toString());

        go("tap:homeSearchBtn");
        assertEquals(SearchActivity.class, driver.top().getClass());
        go("back");
        go("tap:userAvatarBtn");
        assertEquals(MineActivity.class, driver.top().getClass());
        go("back");
        go("tap:homeMessageBtn");
        assertEquals("messages need a signed-in user", LoginActivity.class, driver.top().getClass());
        go("back");
        go("tap:diy_theme_main_iv");
        assertTrue("the DIY app is not installed", driver.texts().contains("使用制作主题功能，需下载创作主题APP，是否下载？"));
    }

    @Test
    public void theFirstExitAsksForFeedbackLaterTwoBacksLeaveForTheLauncher() {
        HomeActivity home = home();
        go("tapText:以后再说");
        go("key:BACK");
        assertTrue(driver.texts().toString(), driver.texts().contains("我要吐槽"));
        go("tapText:我要吐槽");
        assertEquals("the conversation with the service", "feedback", driver.top().getIntent().getStringExtra("type"));
        go("back");

        go("key:BACK");
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("com.jalmelio.launcher", shadowOf(home).getNextStartedActivity().getPackage());
        assertTrue(home.isFinishing());
    }
}
