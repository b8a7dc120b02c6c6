package com.jalmelio.thememanager.presentation.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.mxauth.account.ui.activities.LoginActivity;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.HostedApplication;
import com.jalmelio.theme.contents.SignIn;
import com.jalmelio.thememanager.presentation.club.activities.ClubHomeActivity;
import com.jalmelio.thememanager.presentation.club.activities.ClubPostDetailActivity;
import com.jalmelio.thememanager.presentation.club.activities.ClubRepostActivity;
import com.jalmelio.thememanager.presentation.club.activities.PublishActivity;
import com.jalmelio.thememanager.presentation.club.activities.ThemeContributeActivity;
import com.jalmelio.thememanager.presentation.message.activities.MessageDialogActivity;
import com.jalmelio.thememanager.presentation.subchannel.activities.GridListActivity;

import app.account.AccountHelper;
import app.config.ResIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;

/** Clubs (jobs 1 to 6), each screen opened with the intent the app's router sends to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ClubJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    /** BaseActivity's CLUB_HOME target. */
    private Activity openClub(String id) {
        Activity a = driver.open(new Intent(app, ClubHomeActivity.class).putExtra("url", "json.php?do=Club.Home&id=" + id));
        driver.settle(400);
        return a;
    }

    /** BaseActivity's POSTS_DETAIL target. */
    private void openPost(String id) {
        driver.open(new Intent(app, ClubPostDetailActivity.class).putExtra("url", "json.php?do=Club.Posts.Show&id=" + id));
        driver.settle(300);
    }

    @Test
    public void joinAsksToSignInThenJoinsSignsInAndLeaves() throws Exception {
        String phone = SignIn.newPhone();
        post("api/verifycode/phonenum?type=register&phonenum=" + phone);
        post("api/token/phonenum?password=club123&phonenum=" + phone + "&verify_code=" + SignIn.codeSentTo(phone));
        openClub("2");
        driver.step("tap:clubHomeJoin");
        assertEquals("signed out: the login gate", LoginActivity.class, driver.top().getClass());
        driver.step("type:edt_name=" + phone);
        driver.step("type:edt_password=club123");
        driver.step("tap:btn_login");

        driver.step("tap:clubHomeJoin");
        assertEquals("恭喜，成功加入", ShadowToast.getTextOfLatestToast());
        assertEquals("签到", text("clubHomeJoin"));
        driver.step("tap:clubHomeJoin");
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("连续签到 1 天", text("clubHomeJoin"));

        driver.step("tap:toolbarItems");
        driver.step("tap:exit");
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() == null || !(driver.top() instanceof ClubHomeActivity));
        openClub("2");
        assertEquals("left on the server", "加入圈子", text("clubHomeJoin"));
    }

    @Test
    public void ownerChangesAvatarAndBannerOpensThemeJoinAndPinsAPost() throws Exception {
        SignIn.seed();
        openClub("1");
        driver.step("tap:toolbarItems");
        assertTrue(driver.texts().toString(), driver.texts().contains("更换头像") && !driver.texts().contains("退出俱乐部"));
        driver.step("tap:avatar");
        pick();
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        driver.step("tap:toolbarItems");
        driver.step("tap:banner");
        pick();
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        String home = get("json.php?do=Club.Home&id=1");
        assertTrue(home, home.contains("upload/club-") && home.matches("(?s).*\"avatar\":\"[^\"]*upload/club-.*"));

        driver.step("tap:toolbarItems");
        driver.step("tap:themejoin");
        assertEquals(GridListActivity.class, driver.top().getClass());
        assertTrue(log().contains("json.php?do=Club.Themes&id=1"));

        driver.step("back");
        driver.step("tapText:求推荐暗色主题");
        driver.step("tap:toolbarItems");
        String pin = driver.texts().contains("置顶") ? "置顶" : "取消置顶";
        assertTrue(driver.texts().toString(), driver.texts().contains("加精"));
        driver.step("tap:totop");
        assertEquals("back on the club, its posts reloaded", ClubHomeActivity.class, driver.top().getClass());
        RecyclerView posts = (RecyclerView) driver.find(driver.top(), "listContainer");
        assertEquals(pin.equals("置顶"), texts(posts.getChildAt(0)).equals(java.util.Arrays.asList("置顶", "求推荐暗色主题")));
    }

    @Test
    public void tabsShowPostsThemesMembersAndTheClubPage() {
        openClub("1");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList("帖子", "主题", "成员", "活动", "夏日薄荷上线啦", "薄荷设计室")));
        ViewPager pager = (ViewPager) driver.find(driver.top(), "pager");
        assertEquals(4, pager.getAdapter().getCount());
        driver.step("tapText:成员");
        assertEquals(2, pager.getCurrentItem());
        String log = log();
        assertTrue(log, log.contains("json.php?do=Club.Themes&id=1") && log.contains("json.php?do=Club.Members&id=1"));
        android.webkit.WebView page = (android.webkit.WebView) driver.find(driver.top(), "webview");
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl().endsWith("h5/discover.php"));
    }

    @Test
    public void publishRefusesAnEmptyPostThenPostsATitleWithAnImage() throws Exception {
        SignIn.fresh("club123");
        openClub("2");
        driver.step("tap:multipleActionAddPost");
        assertEquals(PublishActivity.class, driver.top().getClass());
        driver.step("tap:postPublishBtn");
        assertEquals("标题不能为空噢", ShadowToast.getTextOfLatestToast());
        String title = "晚霞" + SystemClock.uptimeMillis();
        driver.step("type:postTitle=" + title);
        driver.step("tap:postPublishBtn");
        assertEquals("内容和图片至少有一个不为空", ShadowToast.getTextOfLatestToast());
        ((View) driver.find(driver.top(), "itemImage").getParent()).performClick();
        driver.settle(300);
        pick();
        driver.step("tap:postPublishBtn");
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ClubHomeActivity.class, driver.top().getClass());
        RecyclerView posts = (RecyclerView) driver.find(driver.top(), "listContainer");
        assertTrue("the new post heads the posts tab", texts(posts.getChildAt(0)).contains(title));
        String page = get("json.php?do=Club.Posts&id=2");
        assertTrue(page, page.matches("(?s).*" + title + "\",\"desc\":\"\"[^}]*\"images\":\\[\\{\"cover\":\\{\"url\":\"[^\"]*upload/post-.*"));
    }

    @Test
    public void contributeOneOfMyThemesFromThePostsTab() throws Exception {
        SignIn.seed();
        openClub("2");
        driver.step("tap:multipleActionPostTheme");
        assertEquals(ThemeContributeActivity.class, driver.top().getClass());
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("我的作品", "我的收藏")));
        AppDriver.touch(((RecyclerView) driver.find(driver.top(), "listContainer")).getChildAt(0));
        driver.settle(300);
        String theme = text("title");
        driver.step("type:text=配色很舒服");
        driver.step("tap:confirm");
        assertEquals("投稿成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ClubHomeActivity.class, driver.top().getClass());
        RecyclerView posts = (RecyclerView) driver.find(driver.top(), "listContainer");
        assertTrue(texts(posts.getChildAt(0)).toString(), texts(posts.getChildAt(0)).containsAll(java.util.Arrays.asList(theme, "配色很舒服")));
        assertTrue(get("json.php?do=Club.Themes&id=2").contains(theme));
    }

    @Test
    public void postDetailRefusesAnEmptyCommentThenCommentsWithAnImageVotesAndReports() throws Exception {
        SignIn.fresh("club123");
        openPost("1");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList("求推荐暗色主题", "全部回复")));
        driver.step("tap:editorSubmit");
        assertEquals("内容不能为空噢", ShadowToast.getTextOfLatestToast());
        // The picture panel's add tile, tapped while the panel shows: Robolectric's InputMethodManager reports a
        // keyboard on every layout (hideSoftInputFromWindow always answers true), which hides the panel again.
        driver.find(driver.top(), "editorImageBtn").performClick();
        RecyclerView tiles = (RecyclerView) driver.top().findViewById(ResIds.rv_picture_picking_list_view);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST));
        tiles.layout(0, 0, tiles.getMeasuredWidth(), tiles.getMeasuredHeight());
        tiles.getChildAt(0).performClick();
        driver.settle(300);
        pick();
        String comment = "深海蓝不错" + SystemClock.uptimeMillis();
        driver.step("type:editorTextInput=" + comment);
        driver.step("tap:editorSubmit");
        driver.step("tapText:倒序查看");
        assertTrue("the newest reply first", driver.texts().contains(comment));
        assertTrue(get("json.php?do=Club.Posts.Show&id=1&sort=desc").matches("(?s).*" + comment + "[^}]*\"images\":\\[\\{\"cover\".*"));

        TextView option = (TextView) driver.find(driver.top(), "votingItem2Radio");
        int before = Integer.parseInt(option.getText().toString().replaceAll(".* ", ""));
        driver.step("tap:votingSubmit");
        assertEquals("至少要选一个哇", ShadowToast.getTextOfLatestToast());
        driver.step("tap:votingItem2Radio");
        driver.step("tap:votingSubmit");
        assertEquals("夜空  " + (before + 1), option.getText().toString());

        driver.step("tap:toolbarItems");
        driver.step("tap:tipOff");
        assertEquals("accuse routes to the feedback dialog", MessageDialogActivity.class, driver.top().getClass());
    }

    @Test
    public void replyToACommentThenDeleteTheOwnPost() throws Exception {
        SignIn.fresh("club123");
        openClub("2");
        driver.step("tap:multipleActionAddPost");
        String title = "求壁纸" + SystemClock.uptimeMillis();
        driver.step("type:postTitle=" + title);
        driver.step("type:postContent=要星空的");
        driver.step("tap:postPublishBtn");
        driver.step("tapText:" + title);
        driver.step("type:editorTextInput=我先来");
        driver.step("tap:editorSubmit");
        driver.step("tapText:我先来");
        assertEquals(ClubRepostActivity.class, driver.top().getClass());
        String nickname = AccountHelper.getAuthInfo(app).user.nickname;
        assertEquals("回复:" + nickname, text("toolbarTitle"));
        driver.step("tap:postPublishBtn");
        assertEquals("内容不能为空噢", ShadowToast.getTextOfLatestToast());
        driver.step("type:postContent=再补一张");
        driver.step("tap:postPublishBtn");
        assertEquals(ClubPostDetailActivity.class, driver.top().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("2 回复"));

        driver.step("tap:toolbarItems");
        driver.step("tap:delete");
        assertEquals("deleted: back on the club, its posts reloaded", ClubHomeActivity.class, driver.top().getClass());
        assertFalse(driver.texts().contains(title));
        assertFalse(get("json.php?do=Club.Posts&id=2").contains(title));
    }

    private String text(String id) {
        return ((TextView) driver.find(driver.top(), id)).getText().toString();
    }

    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The photo picker the app opened returns one picture, as the picker does: "outputList" of paths. */
    private void pick() throws Exception {
        Activity picker = driver.top();
        assertEquals("com.jalmelio.photopickerlib.view.ImageSelectorActivity", picker.getClass().getName());
        File f = new File(app.getCacheDir(), "picked.png");
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3377aa);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(f.getPath());
        picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("outputList", picked));
        picker.finish();
        driver.settle(500);
    }

    private static String log() {
        return String.join("\n", HostedApplication.server().requestLog());
    }

    private static String get(String path) throws Exception {
        return new String(AppDriver.served(path), java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String post(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HostedApplication.server().url() + path).openConnection(Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
