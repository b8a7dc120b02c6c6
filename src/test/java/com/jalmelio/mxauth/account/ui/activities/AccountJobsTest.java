package com.jalmelio.mxauth.account.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.theme.contents.AppDriver;
import com.jalmelio.theme.contents.Device;
import com.jalmelio.theme.contents.SignIn;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs as a user takes them: each screen opened from the app's start or with the intent the app sends
 * to it, fields typed, buttons tapped, against the stand-in account server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    private final AppDriver driver = new AppDriver();

    private Activity open(Class<? extends Activity> screen) {
        return driver.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The login intent MxAccount.login sends. */
    private Activity openLogin() {
        return driver.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("source", "theme").putExtra("way", "old"));
    }

    /** Steps as AppRun takes them; typing, which waits for nothing, is done without the step's pause. */
    private void step(String... steps) {
        for (String s : steps) {
            if (s.startsWith("type:")) {
                String[] kv = s.substring(5).split("=", 2);
                ((EditText) driver.find(driver.top(), kv[0])).setText(kv[1]);
            } else {
                driver.step(s);
            }
        }
    }

    private void assertOn(Class<? extends Activity> screen) {
        Activity top = driver.top();
        assertEquals(driver.texts() + " / " + toast(), screen, top == null ? null : top.getClass());
    }

    private static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void messageButtonOpensLoginWhichRefusesWrongPasswordThenSignsIn() {
        driver.launch();
        driver.settle(6000);
        if (driver.texts().contains("以后再说")) {
            step("tapText:以后再说");
        }
        step("tap:homeMessageBtn");
        assertOn(LoginActivity.class);
        int from = AppDriver.sent();
        step("type:edt_name=" + SignIn.SEED_PHONE, "type:edt_password=wrong-pass", "tap:btn_login");
        assertEquals("账号或密码错误", toast());
        assertOn(LoginActivity.class);
        step("type:edt_password=" + SignIn.SEED_PASSWORD, "tap:btn_login");
        assertOn(HomeActivity.class);
        assertTrue(MxAccount.isLogin());
        // the password travels in the request body, never in the url that logs record
        assertTrue(AppDriver.sentSince(from, "api/token/account"));
        assertFalse(AppDriver.sentSince(from, SignIn.SEED_PASSWORD));
        step("tap:userAvatarBtn");
        assertTrue(driver.texts().toString(), driver.texts().contains("薄荷设计室"));
    }

    @Test
    public void registerWithTheServersCodeThenCompleteProfileWithAPickedAvatar() {
        Device.putPicture("Camera", "me.png", 300, 300, Color.MAGENTA);
        String phone = SignIn.newPhone();
        openLogin();
        step("tap:tv_register", "type:edt_name=" + phone, "tap:btn_send_verifycode");
        String code = SignIn.codeSentTo(phone);
        String wrong = code.equals("000000") ? "111111" : "000000";
        step("type:edt_verify_code=" + wrong, "type:edt_password=abc12345", "tap:btn_register");
        assertEquals("注册失败:验证码错误", toast());
        step("type:edt_verify_code=" + code, "tap:btn_register");
        assertOn(PerfectInfoActivity.class);
        step("type:edt_name=", "tap:account_btn_complete");
        assertEquals("昵称不能为空哦~", toast());
        step("tap:userAvatarBtn");
        ((View) driver.find(driver.top(), "picture").getParent()).performClick();
        driver.settle(300);
        step("tap:save", "wait:500");
        assertOn(PerfectInfoActivity.class);
        step("type:edt_name=新来的朋友", "tap:account_btn_complete", "wait:500");
        assertNull(driver.top());
        assertTrue(MxAccount.isLogin());
        JsonObject profile = SignIn.serverData("accounts.php?do=Profile.Get");
        assertEquals("新来的朋友", profile.get("nickname").getAsString());
        assertTrue(profile.get("avatar").getAsString(), profile.get("avatar").getAsString().contains("/upload/"));
        SignIn.as(phone, "abc12345");
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        String phone = SignIn.fresh("first-pass1");
        MxAccount.logout();
        openLogin();
        step("tap:tv_forget_pwd", "type:edt_name=" + SignIn.newPhone(), "tap:btn_send_verifycode");
        assertEquals("该号码未注册", toast());
        step("type:edt_name=" + phone, "tap:btn_send_verifycode");
        step("type:edt_verify_code=" + SignIn.codeSentTo(phone), "type:edt_password=second-pass2", "tap:btn_ok");
        assertOn(LoginActivity.class);
        SignIn.as(phone, "second-pass2");
    }

    @Test
    public void passwordIsChangedWithTheOldOneFromAccountManagement() {
        String phone = SignIn.fresh("first-pass1");
        open(ManagerInfoActivity.class);
        step("tap:account_manager_password");
        assertOn(ResetPasswordByPwdActivity.class);
        step("type:edt_password@0=not-my-pass", "type:edt_password@1=second-pass2", "tap:btn_ok");
        assertEquals("修改密码失败:密码错误", toast());
        step("type:edt_password@0=first-pass1", "tap:btn_ok");
        assertOn(ManagerInfoActivity.class);
        SignIn.as(phone, "second-pass2");
    }

    @Test
    public void passwordIsResetBySmsFromTheChangeScreen() {
        String phone = SignIn.fresh("first-pass1");
        open(ManagerInfoActivity.class);
        step("tap:account_manager_password", "tap:tv_verify");
        assertTrue(driver.texts().toString(), driver.texts().toString().contains(masked(phone)));
        step("tap:btn_send_verifycode");
        step("type:edt_verify_code=" + SignIn.codeSentTo(phone), "type:edt_password=short", "tap:btn_ok");
        assertEquals("密码不能少于8位", toast());
        assertOn(ResetPasswordByPhoneActivity.class);
        step("type:edt_password=second-pass2", "tap:btn_ok");
        assertOn(ManagerInfoActivity.class);
        SignIn.as(phone, "second-pass2");
    }

    @Test
    public void boundPhoneIsChangedAfterThePassword() {
        SignIn.fresh("first-pass1");
        String newPhone = SignIn.newPhone();
        open(ManagerInfoActivity.class);
        step("tap:account_manager_phone", "tapText:更换");
        assertOn(VerifyPasswordActivity.class);
        step("type:edt_password=not-my-pass", "tap:btn_next");
        assertEquals("密码验证失败:密码错误", toast());
        step("type:edt_password=first-pass1", "tap:btn_next");
        step("type:edt_name=" + newPhone, "tap:btn_send_verifycode");
        step("type:edt_verify_code=" + SignIn.codeSentTo(newPhone), "tap:btn_ok");
        assertOn(ManagerInfoActivity.class);
        assertTrue(driver.texts().contains(masked(newPhone)));
        SignIn.as(newPhone, "first-pass1");
    }

    @Test
    public void phoneIsBoundToAWechatAccountFromAccountManagement() {
        SignIn.wechat("wx-" + SignIn.newPhone());
        String phone = SignIn.newPhone();
        open(ManagerInfoActivity.class);
        step("tap:account_manager_phone");
        assertOn(AccountBindPhoneActivity.class);
        step("type:edt_name=" + SignIn.SEED_PHONE, "tap:btn_send_verifycode");
        assertEquals("该号码已绑定其他账号", toast());
        step("type:edt_name=" + phone, "tap:btn_send_verifycode");
        step("type:edt_verify_code=" + SignIn.codeSentTo(phone), "type:edt_password=first-pass1", "tap:btn_ok");
        assertTrue(driver.texts().contains("手机绑定成功"));
        step("tap:tv_ok");
        assertOn(ManagerInfoActivity.class);
        assertTrue(driver.texts().contains(masked(phone)));
        SignIn.as(phone, "first-pass1");
    }

    @Test
    public void firstPasswordIsSetForAWechatAccount() {
        SignIn.wechat("wx-" + SignIn.newPhone());
        assertFalse(SignIn.serverData("api/account/info").get("has_password").getAsBoolean());
        driver.open(new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class).putExtra("from", "check"));
        step("tap:btn_next");
        assertEquals("请输入新密码", toast());
        step("type:edt_password=first-pass1", "tap:btn_next");
        assertOn(ManagerInfoActivity.class);
        assertTrue(SignIn.serverData("api/account/info").get("has_password").getAsBoolean());
    }

    @Test
    public void startReopensTheRegisterScreenLeftUnfinished() {
        RuntimeEnvironment.getApplication().getSharedPreferences("mx_account_sp_page", 0).edit()
                .putString("activity", RegisterActivity.class.getName()).commit();
        driver.launch();
        driver.settle(300);
        assertOn(RegisterActivity.class);
    }

    @Test
    public void resetByPhoneReopenedSignedOutRefusesWithoutCrashing() {
        RuntimeEnvironment.getApplication().getSharedPreferences("mx_account_sp_page", 0).edit()
                .putString("activity", ResetPasswordByPhoneActivity.class.getName()).commit();
        driver.launch();
        driver.settle(300);
        assertOn(ResetPasswordByPhoneActivity.class);
        step("type:edt_verify_code=123456", "type:edt_password=second-pass2", "tap:btn_ok");
        assertEquals("修改密码失败", toast());
        assertOn(ResetPasswordByPhoneActivity.class);
    }

    @Test
    public void logoutFromSettingsClearsTheSignedInState() {
        SignIn.fresh("first-pass1");
        open(MineSettingActivity.class);
        step("tap:mineLogout");
        assertFalse(MxAccount.isLogin());
        assertNull(MxAccount.getAccountInfo());
    }
}
