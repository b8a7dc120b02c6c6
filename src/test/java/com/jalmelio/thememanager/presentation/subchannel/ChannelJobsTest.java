package com.jalmelio.thememanager.presentation.subchannel;

import static com.jalmelio.theme.contents.AppDriver.sent;
import static com.jalmelio.theme.contents.AppDriver.sentSince;
import static com.jalmelio.theme.contents.AppDriver.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmelio.mxauth.account.ui.activities.LoginActivity;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.SignIn;
import com.library.auth.pojo.SharePOJO;
import com.jalmelio.thememanager.misc.share.TmShareActivity;
import com.jalmelio.thememanager.presentation.club.activities.ClubPostDetailActivity;
import com.jalmelio.thememanager.presentation.club.activities.ThemeContributeActivity;
import com.jalmelio.thememanager.presentation.entry.EmptyActivity;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalDetailDialogActivity;
import com.jalmelio.thememanager.presentation.subchannel.activities.CardListActivity;
import com.jalmelio.thememanager.presentation.subchannel.activities.GridListActivity;
import com.jalmelio.thememanager.presentation.subchannel.activities.GridTabsActivity;
import com.jalmelio.thememanager.presentation.subchannel.activities.PreviewActivity;
import com.jalmelio.thememanager.presentation.subchannel.view.preview.JalmelioPrevView;
import com.jalmelio.thememanager.presentation.tags.DisLikeTagsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.config.ResIds;
import app.config.ServerConfig;

/** Channels reached from home: grid and card channels, a sub-tag's tabs and subscription, dislike tags. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // saving an image decodes it (MediaStore.insertImage), which needs real graphics
public class ChannelJobsTest {
    private final AppDriver driver = new AppDriver();

    private HomeActivity home() {
        driver.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        driver.settle(1500);
        closeMedalDialog();
        if (driver.texts().contains("以后再说")) {
            driver.step("tapText:以后再说");
        }
        return (HomeActivity) driver.top();
    }

    /** A first sign-in earns a medal, whose dialog then shows over the screen. */
    private void closeMedalDialog() {
        if (driver.top() instanceof MineMedalDetailDialogActivity) {
            driver.step("back");
        }
    }

    private static View shown(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private int items(String list) {
        return ((RecyclerView) driver.find(driver.top(), list)).getAdapter().getItemCount();
    }

    @Test
    public void gridChannelsShowTheirHeaderShareAndPage() {
        int from = sent();
        HomeActivity home = home();
        driver.step("tap:cardImage");
        assertEquals(GridListActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("                  给手机降降温"));
        driver.step("tap:tm_iv_share");
        assertEquals(TmShareActivity.class, driver.top().getClass());
        SharePOJO share = driver.top().getIntent().getParcelableExtra("SHAREPOJO");
        assertTrue(share.getShareUrl(), share.getShareUrl().endsWith("h5/share.php?topic=1"));
        driver.step("back");
        driver.step("back");

        RecyclerView feed = (RecyclerView) driver.find(home, "listContainer@0");
        feed.scrollToPosition(5);
        driver.settle(200);
        driver.step("tapText:下载排行");
        assertEquals(GridListActivity.class, driver.top().getClass());
        int firstPage = items("listContainer");
        driver.step("scroll:listContainer");
        assertTrue(sentSince(from, "Theme.Rank&title=%E4%B8%8B%E8%BD%BD%E6%8E%92%E8%A1%8C&page=2"));
        // page 2, the last, adds two rows and drops the loading footer
        assertEquals(firstPage + 1, items("listContainer"));
        // the rows of page 2 show its themes: the last row is the last of the ranking, 深海
        driver.step("tapItem:listContainer@7");
        assertEquals("json.php?do=Theme.Show&id=105", driver.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void cardChannelFromAHomeTopicPagesItsCards() {
        int from = sent();
        home();
        driver.step("tap:cardImage@1");
        assertEquals(CardListActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("夏日薄荷"));
        int firstPage = items("listContainer");
        driver.step("scroll:listContainer");
        assertTrue(sentSince(from, "Topic.Show&id=11&page=2"));
        // page 2, the last, adds a card and drops the loading footer
        assertEquals(firstPage, items("listContainer"));
        driver.step("scroll:listContainer");
        assertEquals("木有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelLinksWithoutAUrlShowAnErrorAndKeepATitleWithAnAmpersandWhole() {
        int from = sent();
        String[][] links = {{"linear", "json.php%3Fdo%3DTopic.Show%26id%3D11", "Topic.Show&id=11&title=Black%20%26%20White"},
                {"grid", "json.php%3Fdo%3DTheme.Rank", "Theme.Rank&title=Black%20%26%20White"}};
        for (String[] link : links) {
            // a link handed to the app, as a notification's tap hands it (EmptyActivity opens the page it names)
            driver.open(new Intent(RuntimeEnvironment.getApplication(), EmptyActivity.class)
                    .setData(Uri.parse("jalmelio://contents/channel/" + link[0] + "?title=Black%20%26%20White")));
            assertTrue(link[0] + " " + driver.texts(), driver.texts().contains("参数错误"));
            assertFalse("no request for null", sentSince(from, "/null"));
            driver.settle(500);
            driver.open(new Intent(RuntimeEnvironment.getApplication(), EmptyActivity.class)
                    .setData(Uri.parse("jalmelio://contents/channel/" + link[0] + "?url=" + link[1] + "&title=Black%20%26%20White")));
            assertTrue("the title keeps its ampersand: " + link[0], waitFor(() -> sentSince(from, link[2]), 5000));
            driver.settle(500);
        }
    }

    @Test
    public void subTagTabsSubscribeAfterSignInAndTheStateIsKept() {
        int from = sent();
        home();
        driver.step("tapText:分类");
        driver.step("tapText:清新");
        driver.settle(300);
        GridTabsActivity tabs = (GridTabsActivity) driver.top();
        assertTrue(sentSince(from, "Category.Themes&id=s1&title=%E6%B8%85%E6%96%B0&type=hot"));
        driver.step("tapText:最新");
        assertTrue("the time tab loads when shown", sentSince(from, "Category.Themes&id=s1&title=%E6%B8%85%E6%96%B0&type=time"));
        int rotated = driver.rotate(GridTabsActivity.class, tabs.getIntent());
        assertTrue("the tabs the system rebuilds load their list again",
                sentSince(rotated, "Category.Themes&id=s1&title=%E6%B8%85%E6%96%B0&type=hot"));
        assertEquals("订阅", ((TextView) driver.find(tabs, "tm_mine_subscribe")).getText().toString());

        driver.step("tap:tm_mine_subscribe");
        assertEquals("subscribing needs a signed-in user", LoginActivity.class, driver.top().getClass());
        driver.step("back");
        SignIn.fresh("pass1234");
        driver.settle(500);
        closeMedalDialog();
        assertTrue("the sign-in reloads the sub-tag", sentSince(from, "Category.SubTag&id=s1"));
        driver.step("back");

        // home has reloaded its sub-tags for the signed-in user
        driver.step("tapText:清新");
        driver.step("tap:tm_mine_subscribe");
        assertTrue(sentSince(from, "Subscribe.Cate.Set&subTag=s1"));
        assertEquals("已订阅", ((TextView) driver.find(driver.top(), "tm_mine_subscribe")).getText().toString());
        driver.step("back");
        driver.step("tapText:清新");
        assertEquals("已订阅", ((TextView) driver.find(driver.top(), "tm_mine_subscribe")).getText().toString());
    }

    @Test
    public void dislikeTagsFromTheMineScreenAreSetAndReadBack() {
        SignIn.fresh("pass1234");
        int from = sent();
        home();
        driver.step("tap:userAvatarBtn");
        assertEquals(MineActivity.class, driver.top().getClass());
        driver.step("tap:mineDislikeTags");
        assertEquals(DisLikeTagsActivity.class, driver.top().getClass());
        assertTrue(sentSince(from, "Filter.Classify"));
        driver.step("tapText:暗色");
        driver.step("tap:t_tags_go");
        assertTrue(sentSince(from, "Filter.Set&classify=%E6%9A%97%E8%89%B2"));
        assertEquals(HomeActivity.class, driver.top().getClass());
        assertEquals("您选的1条标签内容已屏蔽", ShadowToast.getTextOfLatestToast());
        assertFalse("the feed leaves out the hidden tag's theme", driver.texts().contains("深海"));

        driver.step("tap:userAvatarBtn");
        driver.step("tap:mineDislikeTags");
        assertTrue("the server reads the tag back as hidden", shown(driver.top().getWindow().getDecorView(), "暗色").isSelected());
        int again = sent();
        driver.step("tap:t_tags_go");
        assertFalse("the unchanged tags are not sent again", sentSince(again, "Filter.Set"));
        assertEquals("the page just closes", MineActivity.class, driver.top().getClass());
    }

    @Test
    public void firstStartOpensDislikeTagsWhichWantAChoice() {
        SignIn.fresh("pass1234");
        Context app = RuntimeEnvironment.getApplication();
        // the stored flag the splash reads (the app itself only ever clears it)
        app.getSharedPreferences("tm_configure", Context.MODE_PRIVATE).edit().putBoolean("isShowDisLike", true).commit();
        driver.launch();
        driver.settle(500);
        assertEquals(DisLikeTagsActivity.class, driver.top().getClass());
        driver.step("tap:t_tags_go");
        assertEquals("如没有选择，则点击跳过！", ShadowToast.getTextOfLatestToast());
        assertFalse(app.getSharedPreferences("tm_configure", Context.MODE_PRIVATE).getBoolean("isShowDisLike", true));
    }

    @Test
    public void aPostImageOpensInThePreviewWhichZoomsAndSavesIt() {
        driver.open(new Intent(RuntimeEnvironment.getApplication(), ClubPostDetailActivity.class).putExtra("url", "json.php?do=Club.Posts.Show&id=2"));
        driver.settle(800);
        ((ViewGroup) driver.find(driver.top(), "postDetailHeaderPics")).getChildAt(0).performClick();
        driver.settle(500);
        assertEquals(PreviewActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("1/1"));

        JalmelioPrevView image = (JalmelioPrevView) driver.find(driver.top(), "image");
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            image.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, 60, 60, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i + 30, MotionEvent.ACTION_UP, 60, 60, 0));
        }
        driver.settle(500);
        assertEquals("a double tap zooms in", 1.75f, image.getScale(), 0.01f);

        driver.step("tap:tm_preview_download");
        File[] saved = null;
        for (int i = 0; i < 50 && (saved == null || saved.length == 0 || saved[0].length() == 0); i++) {
            driver.settle(100);
            saved = new File(ServerConfig.mokaDir).listFiles();
        }
        assertTrue("the image is saved", saved != null && saved.length == 1 && saved[0].length() > 0);

        driver.step("tap:rl_parent");
        assertEquals("a tap beside the image closes the preview", ClubPostDetailActivity.class, driver.top().getClass());
    }

    @Test
    public void themeListTabsShowTheUsersWorksAndFavourites() throws Exception {
        SignIn.fresh("pass1234");
        SignIn.serverCall("user.php?do=Favorite.Theme.Add&id=103");
        int from = sent();
        driver.open(new Intent(RuntimeEnvironment.getApplication(), ThemeContributeActivity.class).putExtra("url", "user.php?do=Club.Themes.Join&id=1"));
        driver.settle(800);
        closeMedalDialog();
        assertTrue(sentSince(from, "user.php?do=Themes.Main"));
        driver.step("tapText:我的收藏");
        assertTrue(sentSince(from, "user.php?do=Favorite.Theme.Main"));
        ViewPager pager = (ViewPager) driver.find(driver.top(), "pager");
        Fragment favourites = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        RecyclerView list = favourites.getView().findViewById(ResIds.listContainer);
        list.getChildAt(0).performClick();
        driver.settle(300);
        assertTrue("the tapped favourite is offered for the club", driver.texts().contains("橘子汽水"));
    }
}
