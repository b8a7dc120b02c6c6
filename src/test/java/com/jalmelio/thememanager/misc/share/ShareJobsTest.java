package com.jalmelio.thememanager.misc.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.ui.activities.LoginActivity;
import com.jalmelio.mxauth.account.ui.activities.ManagerInfoActivity;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.Device;
import com.jalmelio.theme.contents.SignIn;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Share from a theme's detail to each target, and the social sign-in and binding through QQ and WeChat. QQ, WeChat
 * and Weibo are host apps not rebuilt here: the tests check the request the app hands each, and answer for WeChat as
 * it does (starting WXEntryActivity); the QQ and Weibo stand-ins answer through the app's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    private void openThemeShare() {
        if (!(driver.top() instanceof ThemeDetailsActivity)) {
            driver.open(new Intent(app, ThemeDetailsActivity.class).putExtra("url", "json.php?do=Theme.Show&id=103"));
            driver.settle(1000);
        }
        driver.step("tap:iv_share");
        assertEquals(TmShareActivity.class, driver.top().getClass());
    }

    /** The last intent handed to another app; asserts it went to the package. */
    private Intent handedTo(String pkg) {
        driver.settle(500);
        assertFalse("nothing handed to " + pkg, driver.handedOut.isEmpty());
        Intent last = driver.handedOut.get(driver.handedOut.size() - 1);
        assertEquals(pkg, last.getComponent() == null ? last.getPackage() : last.getComponent().getPackageName());
        return last;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void themeShareHandsQqQzoneWeiboAndTheChooserTheirRequests() {
        openThemeShare();
        driver.step("tapText:QQ");
        Intent qq = handedTo("com.tencent.mobileqq");
        assertEquals("shareToQQ", qq.getStringExtra("key_action"));
        assertEquals("橘子汽水", qq.getStringExtra("title"));
        assertEquals("分享成功", toast());
        assertEquals(ThemeDetailsActivity.class, driver.top().getClass());

        openThemeShare();
        driver.step("tapText:QQ空间");
        Intent qzone = handedTo("com.tencent.mobileqq");
        assertEquals("shareToQzone", qzone.getStringExtra("key_action"));
        assertEquals(1, qzone.getStringArrayListExtra("imageUrl").size());

        openThemeShare();
        driver.step("tapText:新浪微博");
        Intent weibo = handedTo("com.sina.weibo");
        assertTrue(weibo.getStringExtra("text"), weibo.getStringExtra("text").startsWith("#示例应用#"));
        assertEquals("分享成功", toast());
        assertEquals(ThemeDetailsActivity.class, driver.top().getClass());

        openThemeShare();
        driver.step("tapText:更多");
        Intent chooser = driver.handedOut.get(driver.handedOut.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(ThemeDetailsActivity.class, driver.top().getClass());
    }

    @Test
    public void wechatShareSaysNotInstalledThenSendsToChatAndMomentsAndTakesWechatsAnswer() {
        openThemeShare();
        driver.step("tapText:微信");
        assertEquals("未安装相应应用", toast());

        Device.install("com.tencent.mm");
        driver.step("tapText:朋友圈");
        Intent moments = handedTo("com.tencent.mm");
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        driver.step("back");

        openThemeShare();
        driver.step("tapText:微信");
        Intent chat = handedTo("com.tencent.mm");
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        SignIn.wechatAnswers(answer);
        driver.settle(500);
        assertEquals("分享成功", toast());
        assertEquals(ThemeDetailsActivity.class, driver.top().getClass());
    }

    @Test
    public void favouriteFromTheShareGridAddsTheThemeForTheSignedInUser() {
        SignIn.fresh("share-pass1");
        openThemeShare();
        driver.step("tapText:收藏");
        driver.settle(500);
        assertEquals(ThemeDetailsActivity.class, driver.top().getClass());
        assertTrue(SignIn.serverData("user.php?do=Favorite.Theme.Main").toString().contains("橘子汽水"));
    }

    @Test
    public void wechatSignInSaysNotInstalledThenSignsInWithWechatsAnswer() {
        driver.open(new Intent(app, LoginActivity.class).putExtra("source", "other").putExtra("way", "old"));
        driver.step("tap:ll_login_wechat");
        assertEquals("授权出错:您还未安装微信", toast());
        assertFalse(MxAccount.isLogin());
        String code = "wx-" + SignIn.newPhone();
        SignIn.wechat(code);
        assertEquals(code, SignIn.serverData("api/account/info").get("wechat").getAsString());
    }

    @Test
    public void qqSignInThenBindingAndUnbindingQqAndWechat() {
        driver.open(new Intent(app, LoginActivity.class).putExtra("source", "other").putExtra("way", "old"));
        driver.step("tap:ll_login_qq");
        assertEquals("action_login", handedTo("com.tencent.mobileqq").getStringExtra("key_action"));
        for (int i = 0; i < 25 && driver.top() != null; i++) {
            driver.settle(200);
        }
        assertNull(driver.top());
        assertTrue(SignIn.serverData("api/account/info").get("qq").getAsString().startsWith("qq-"));

        SignIn.fresh("bind-pass1");
        Device.install("com.tencent.mm");
        Activity manager = driver.open(new Intent(app, ManagerInfoActivity.class));
        driver.step("tap:account_manager_qq");
        assertEquals("绑定成功", toast());
        driver.step("tap:account_manager_wechat");
        String code = "wx-" + SignIn.newPhone();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = code;
        SignIn.wechatAnswers(answer);
        driver.settle(500);
        assertEquals(manager, driver.top());
        assertEquals(code, SignIn.serverData("api/account/info").get("wechat").getAsString());

        driver.step("tap:account_manager_qq");
        driver.step("tapText:解绑");
        assertEquals("绑定解除成功", toast());
        assertTrue(driver.texts().toString(), driver.texts().contains("未绑定"));
        assertEquals("", SignIn.serverData("api/account/info").get("qq").getAsString());
    }
}
