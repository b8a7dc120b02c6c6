package com.jalmelio.thememanager.presentation.theme;

import static com.jalmelio.theme.contents.AppDriver.sentSince;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.SignIn;
import com.jalmelio.mxauth.account.ui.activities.LoginActivity;
import com.jalmelio.thememanager.misc.share.TmShareActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeCommentActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDownUserActivity;
import com.jalmelio.thememanager.presentation.theme.view.ThemeDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;

import app.config.ResIds;

/** Theme detail, like, favourite, recommendations, share, comments and who downloaded, as a tap on a theme opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    /** The detail screen as a card's tap opens it (BaseActivity.dispatchTarget, target THEME). */
    private Activity openTheme(String id) {
        driver.open(new Intent(app, ThemeDetailsActivity.class).putExtra("url", "json.php?do=Theme.Show&id=" + id));
        driver.settle(800);
        return driver.top();
    }

    private String text(int id) {
        return ((TextView) driver.top().findViewById(id)).getText().toString();
    }

    @Test
    public void detailLikesFavouritesRecommendsAndShares() {
        // from the launcher: home's first grid card, its first theme
        driver.launch();
        for (int i = 0; i < 30 && !driver.texts().contains("以后再说"); i++) {
            driver.settle(300);
        }
        driver.step("tapText:以后再说");
        ViewGroup grid = null;
        for (int i = 0; i < 30 && grid == null; i++) {
            try {
                grid = (ViewGroup) driver.find(driver.top(), "cardItemList");
            } catch (IllegalArgumentException feedNotYetShown) {
                driver.settle(300);
            }
        }
        grid.getChildAt(0).performClick();
        driver.settle(800);
        assertEquals(ThemeDetailsActivity.class, driver.top().getClass());
        ThemeDetailView detail = driver.top().findViewById(ResIds.tm_theme_detail_item);
        String title = text(ResIds.tv_title), id = detail.theme.id;
        int likes = Integer.parseInt(text(ResIds.tm_theme_praise_txt));
        driver.step("tap:tm_theme_praise_layout");
        assertEquals(String.valueOf(likes + 1), text(ResIds.tm_theme_praise_txt));

        // favouring needs an account: the login screen opens
        driver.step("tap:iv_collect");
        assertEquals(LoginActivity.class, driver.top().getClass());
        driver.step("back");
        SignIn.fresh("mint456");
        driver.step("tap:iv_collect");
        assertTrue(SignIn.serverData("user.php?do=Favorite.Theme.Main").toString().contains(title));

        driver.top().finish();
        openTheme(id);
        assertEquals("the like counts on the next load", String.valueOf(likes + 1), text(ResIds.tm_theme_praise_txt));
        assertTrue(((ThemeDetailView) driver.top().findViewById(ResIds.tm_theme_detail_item)).theme.isFavorite);

        driver.step("tap:iv_share");
        assertEquals(TmShareActivity.class, driver.top().getClass());
        driver.top().finish();
        driver.settle(100);
        // another detail opened on top and closed again: the recommendation still replaces this one
        Activity shown = driver.top();
        openTheme("102");
        driver.step("back");
        driver.step("tap:iv_recommend");
        driver.settle(500);
        assertEquals(ThemeDetailsActivity.class, driver.top().getClass());
        assertNotEquals(title, text(ResIds.tv_title));
        assertTrue(shown.isFinishing());
    }

    @Test
    public void aTouchAtTheTopOfTheScrolledDetailKeepsItOpen() {
        Activity detail = openTheme("101");
        ViewGroup scroll = detail.findViewById(ResIds.t_theme_detail_scrollview);
        scroll.scrollTo(0, 5);
        assertEquals(5, scroll.getScrollY());
        long t = SystemClock.uptimeMillis();
        ((ViewGroup) scroll.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        assertFalse("a touch, no release, closed the detail", detail.isFinishing());
    }

    @Test
    public void commentsArePostedListedLikedAndDeleted() {
        SignIn.fresh("mint456");
        openTheme("102");
        driver.step("tap:tv_comment");
        assertEquals(ThemeCommentActivity.class, driver.top().getClass());
        int from = AppDriver.sent();
        driver.step("tap:editorSubmit");
        assertFalse("an empty comment is not sent", sentSince(from, "Comment.Post"));

        driver.step("type:editorTextInput=星光很温柔");
        driver.step("tap:editorSubmit");
        driver.settle(500);
        assertTrue(driver.texts().toString(), driver.texts().contains("星光很温柔"));

        driver.step("tap:postDetailHeaderLike");
        assertTrue(sentSince(from, "Comment.Like"));
        assertEquals("1", text(ResIds.postDetailHeaderLikeNum));

        driver.top().findViewById(ResIds.view_parent).performLongClick();
        driver.settle(300);
        driver.step("tap:ll_delete");
        driver.settle(500);
        assertTrue(sentSince(from, "Comment.Del"));
        assertFalse(driver.texts().toString(), driver.texts().contains("星光很温柔"));
    }

    @Test
    public void whoDownloadedListsSignedInDownloaders() throws Exception {
        openTheme("107");
        driver.step("tap:rl_down_count");
        assertEquals(ThemeDownUserActivity.class, driver.top().getClass());
        String before = driver.texts().toString();
        driver.top().finish();

        SignIn.fresh("mint456");
        String nickname = SignIn.serverData("accounts.php?do=Profile.Get").get("nickname").getAsString();
        assertFalse(before, before.contains(nickname));
        openTheme("107");
        // the theme's file, fetched as the downloader does with the address the detail gave
        String file = ((ThemeDetailView) driver.top().findViewById(ResIds.tm_theme_detail_item)).theme.file;
        try (InputStream in = new URL(file).openConnection(Proxy.NO_PROXY).getInputStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        driver.step("tap:rl_down_count");
        driver.settle(500);
        assertTrue(driver.texts().toString(), driver.texts().contains(nickname));
    }
}
