package com.jalmelio.theme.contents;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.ui.activities.LoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.config.ResIds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * Signs in as a user does: the login screen opened with the intent MxAccount.login sends, phone and password
 * typed, the login button tapped; LoginActivity then stores the token, the profile and broadcasts the login.
 */
public final class SignIn {
    public static final String SEED_PHONE = "13800000001";
    public static final String SEED_PASSWORD = "mint123";

    private SignIn() {
    }

    /** Signs in the seed account; MxAccount.isLogin() is true afterwards. */
    public static void seed() {
        as(SEED_PHONE, SEED_PASSWORD);
    }

    /**
     * Signs in with WeChat as a user does: WeChat is on the device, the WeChat button of the login screen sends it
     * the auth request, and WeChat (a host app, not rebuilt here) answers with the code by starting WXEntryActivity.
     * The stand-in account server makes the account of a code on its first use.
     */
    public static void wechat(String code) {
        Application app = RuntimeEnvironment.getApplication();
        Device.install("com.tencent.mm");
        AppDriver driver = new AppDriver();
        driver.open(new Intent(app, LoginActivity.class).putExtra("source", "other").putExtra("way", "old"));
        driver.step("tap:ll_login_wechat");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "account_wx_login";
        wechatAnswers(resp);
        for (int i = 0; i < 50 && driver.top() != null; i++) {
            driver.settle(200);
        }
        if (driver.top() != null || !MxAccount.isLogin()) {
            throw new IllegalStateException("WeChat sign-in failed: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** WeChat hands its answer to the app: it starts the app's WXEntryActivity with the answer, signed as its SDK does. */
    public static void wechatAnswers(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=";
        args.bundle = answer;
        MMessageActV2.send(app, args);
    }

    /** Registers a new account on the stand-in server (the register screen's two calls) and signs it in; its phone. */
    public static String fresh(String password) {
        String phone = newPhone();
        post("api/verifycode/phonenum?type=register&phonenum=" + phone);
        post("api/token/phonenum?phonenum=" + phone + "&password=" + password + "&verify_code=" + codeSentTo(phone));
        as(phone, password);
        return phone;
    }

    /** A phone number no account holds yet. */
    public static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    /** The verification code the stand-in server last sent to the phone ("": the last code it sent). */
    public static String codeSentTo(String phone) {
        JsonElement code = post("stub/codes?phone=" + phone).getAsJsonObject("data").get("code");
        return code.isJsonNull() ? null : code.getAsString();
    }

    /** The data the stand-in server answers to the path, asked as the signed-in user: e.g. "accounts.php?do=Profile.Get". */
    public static JsonObject serverData(String path) {
        return serverCall(path).getAsJsonObject();
    }

    /** The same for an answer whose data is not an object (a list, true). */
    public static JsonElement serverCall(String path) {
        return post(path + (path.contains("?") ? "&" : "?") + "token=" + MxAccount.getToken()).get("data");
    }

    private static JsonObject post(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HostedApplication.server().url() + path)
                    .openConnection(Proxy.NO_PROXY);
            c.setRequestMethod("POST");
            try (Reader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in through the login screen; throws with the screen's last toast when it stays open. */
    public static void as(String phone, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("source", "other").putExtra("way", "old");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        ((EditText) login.get().findViewById(ResIds.edt_name)).setText(phone);
        ((EditText) login.get().findViewById(ResIds.edt_password)).setText(password);
        login.get().findViewById(ResIds.btn_login).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!login.get().isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        boolean signedIn = login.get().isFinishing() && MxAccount.isLogin();
        login.pause().stop().destroy();
        if (!signedIn) {
            throw new IllegalStateException("sign-in of " + phone + " failed: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
