package com.jalmelio.thememanager.presentation.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.ui.activities.LoginActivity;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.SignIn;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineCreditsActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineDialogQuanActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineGradeListActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineGradeMoreActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineHomeActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalDetailActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalDetailDialogActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalListActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalWallActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineTaskListActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineTaskReadActivity;
import com.jalmelio.thememanager.utils.DownloadStatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountHelper;
import app.growth.storage.TaskPrefs;

/** Growth: tasks, the task centre, level-ups, medals, the credits mall, the old task list. */
@RunWith(RobolectricTestRunner.class)
public class GrowthJobsTest {
    private final AppDriver driver = new AppDriver();
    private final int from = AppDriver.sent();

    private void mine() {
        driver.open(new Intent(RuntimeEnvironment.getApplication(), MineActivity.class));
        driver.settle(800);
    }

    private static int credits() throws Exception {
        return SignIn.serverCall("user.php?do=Incentive.Level").getAsJsonObject().getAsJsonObject("user").getAsJsonObject("growth").get("growthValue").getAsInt();
    }

    /** The requests with part this test sent. */
    private int sent(String part) {
        return AppDriver.sentCount(from, part);
    }

    /** The text of the last toast, the growth toast's own view included. */
    private static String toast() {
        View v = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        TextView t = v == null ? null : find(v, TextView.class);
        return t != null ? t.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aFollowCompletesItsTaskAndTheTaskCentreShowsItWithTheGrowthAndTheLevelUp() throws Exception {
        SignIn.fresh("grow123");
        driver.open(new Intent(RuntimeEnvironment.getApplication(), MineHomeActivity.class).putExtra("url", "user.php?do=Home&id=3"));
        driver.step("tap:mineHomeHeaderFollowText");
        assertEquals(1, sent("growth.php?do=Incentive.Task.Complete&type=followAuthor"));
        assertEquals("成长值 +5", toast());

        mine();
        driver.step("tap:credits_task_list");
        driver.settle(1500);
        // the bound phone counts too (+50): Lv.2, and the level-up popup shows the server's level
        assertEquals(MineDialogQuanActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains(" Lv.2 "));
        driver.step("tap:btn_close");
        assertEquals(MineGradeListActivity.class, driver.top().getClass());
        String shown = driver.texts().toString();
        assertTrue(shown, shown.contains("已获得55成长值") && shown.contains("已完成任务"));
        assertTrue(shown, shown.indexOf("关注设计师") > shown.indexOf("已完成任务"));
        assertEquals(55, credits());

        driver.step("tap:tm_mine_task_listmore_completed_textview");
        assertEquals(MineGradeMoreActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("关注设计师") && driver.texts().contains("成长值 +5"));
    }

    @Test
    public void aDailyTaskCountsOnceADayAsTheServerSays() throws Exception {
        SignIn.fresh("daily123");
        mine();
        DownloadStatUtils.recordAction(driver.top(), "digTheme");
        driver.settle(300);
        assertEquals("成长值 +2", toast());
        assertEquals(2, credits());

        DownloadStatUtils.recordAction(driver.top(), "digTheme");
        driver.settle(300);
        assertEquals("the server refuses a second one today", "已经完成过了", toast());
        assertEquals(2, credits());
        DownloadStatUtils.recordAction(driver.top(), "digTheme");
        driver.settle(300);
        assertEquals("the app then stops asking", 2, sent("type=digTheme&"));
    }

    @Test
    public void aMedalEarnedAtLoginIsWornAndShowsOnTheMineScreen() throws Exception {
        SignIn.fresh("medal123");
        driver.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        driver.settle(1500);
        assertEquals(MineMedalDetailDialogActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("恭喜获得「初来乍到」勋章"));
        driver.step("tap:btn_close");
        if (driver.texts().contains("以后再说")) {
            driver.step("tapText:以后再说");
        }
        driver.step("tap:userAvatarBtn");
        driver.step("tap:mine_medal");
        assertEquals(MineMedalActivity.class, driver.top().getClass());
        driver.step("tap:cardImage@1");
        assertEquals(MineMedalListActivity.class, driver.top().getClass());
        assertTrue(driver.texts().contains("初来乍到"));
        driver.step("tap:cardImage@0");
        assertEquals(MineMedalDetailActivity.class, driver.top().getClass());
        driver.step("tap:btn_medal_wear");
        assertEquals(1, sent("Incentive.Medal.Wear&medalType=m1&"));

        int mines = sent("user.php?do=Mine&");
        driver.step("back");
        driver.step("back");
        driver.step("back");
        assertEquals(MineActivity.class, driver.top().getClass());
        assertTrue("the mine screen reloads", sent("user.php?do=Mine&") > mines);
        String medal = SignIn.serverCall("user.php?do=Mine").getAsJsonObject().getAsJsonObject("user").get("medal").getAsString();
        assertTrue(medal, medal.endsWith("/img/m1.png"));
    }

    @Test
    public void closingTheFirstOfTwoEarnedMedalsShowsTheSecondAtFullSize() {
        SignIn.fresh("medal123");
        // the link the server's medal callback gives, for two medals
        driver.open(new Intent(RuntimeEnvironment.getApplication(), MineMedalDetailDialogActivity.class)
                .setData(Uri.parse("jalmelio://contents/medal/detail?url=" + Uri.encode("growth.php?do=Incentive.Medal.Detail&id=m1,m2"))));
        driver.settle(500);
        assertTrue(driver.texts().toString(), driver.texts().contains("恭喜获得「初来乍到」勋章"));
        driver.step("tap:btn_close");
        driver.settle(1000);
        assertEquals(MineMedalDetailDialogActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("恭喜获得「评论达人」勋章"));
        View card = driver.find(driver.top(), "rl_content");
        assertEquals("the card pops back in", 1f, card.getScaleX() * card.getScaleY(), 0.001f);
    }

    @Test
    public void theMedalWallOfAHomePageListsTheMedalsAndOpensOne() throws Exception {
        SignIn.seed();
        driver.open(new Intent(RuntimeEnvironment.getApplication(), MineHomeActivity.class).putExtra("url", "user.php?do=Home&id=1"));
        driver.settle(500);
        JsonObject wall = SignIn.serverCall("growth.php?do=Incentive.Medal.List&uid=1").getAsJsonObject();
        String total = wall.getAsJsonObject("meta").get("total").getAsString();
        driver.step("tapText:勋章墙（" + total + "）");
        assertEquals(MineMedalWallActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("共获得" + total + "个勋章"));
        driver.step("tap:cardImage@0");
        Activity detail = driver.top();
        assertEquals(MineMedalDetailActivity.class, detail.getClass());
        assertEquals("medalWall", detail.getIntent().getStringExtra("from"));
        assertEquals("the next page of the wall, none here", "", detail.getIntent().getStringExtra("targetUrl"));
    }

    @Test
    public void theMallOpensWithTheSignedInTokenAndTakesTheCreditsItShows() {
        SignIn.seed();
        mine();
        driver.step("tap:credits_store");
        assertEquals(MineCreditsActivity.class, driver.top().getClass());
        WebView page = find(driver.top().getWindow().getDecorView(), WebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("growth.php?do=Mall.Login&token=" + MxAccount.getToken() + "&mobileInfo="));
        // as the mall page's script does
        ((com.jalmelio.thememanager.presentation.webview.jsinterface.MineCreditsJsInterface) shadowOf(page).getJavascriptInterface("app")).localRefresh("42");
        driver.settle(200);
        assertEquals("42", TaskPrefs.getTotalCredits(driver.top(), String.valueOf(AccountHelper.getAuthInfo(driver.top()).getUser().id)));
    }

    @Test
    public void signedOutTheTaskCentreAndTheMallAskForALogin() {
        mine();
        driver.step("tap:credits_task_list");
        assertEquals(MineGradeListActivity.class, driver.top().getClass());
        assertTrue(driver.texts().contains("点击登录/注册"));
        assertEquals("nothing to load signed out", 0, sent("Incentive.Level"));
        driver.step("tap:headerInfoLayout");
        assertEquals(LoginActivity.class, driver.top().getClass());
        driver.step("back");
        driver.step("back");
        driver.step("tap:credits_store");
        WebView page = find(driver.top().getWindow().getDecorView(), WebView.class);
        assertFalse(shadowOf(page).getLastLoadedUrl().contains("token="));
        ((com.jalmelio.thememanager.presentation.webview.jsinterface.MineCreditsJsInterface) shadowOf(page).getJavascriptInterface("app")).login();
        driver.settle(300);
        assertEquals(LoginActivity.class, driver.top().getClass());
    }

    @Test
    public void theOldTaskListOpensAReadTaskWhosePageCountsIt() throws Exception {
        SignIn.fresh("read123");
        driver.open(new Intent(RuntimeEnvironment.getApplication(), MineTaskListActivity.class));
        driver.settle(800);
        assertTrue(sent("growth.php?do=Tasks&") > 0);
        driver.step("tapText:阅读任务");
        assertEquals(MineTaskReadActivity.class, driver.top().getClass());
        WebView page = find(driver.top().getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("h5/read.php"));
        // the page's button, as its script calls the bridge
        ((com.jalmelio.thememanager.presentation.webview.jsinterface.DiyH5Interface) shadowOf(page).getJavascriptInterface("Diylogin")).taskCompleteGrowthAction("otherTasks");
        driver.settle(300);
        assertEquals(2, credits());
        driver.step("key:BACK");
        assertEquals(MineTaskListActivity.class, driver.top().getClass());
    }
}
