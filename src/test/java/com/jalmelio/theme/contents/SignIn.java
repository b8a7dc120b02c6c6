package com.jalmelio.theme.contents;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.ui.activities.LoginActivity;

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

    /** The verification code the stand-in server last sent to the phone. */
    public static String codeSentTo(String phone) {
        JsonElement code = post("stub/codes?phone=" + phone).getAsJsonObject("data").get("code");
        return code.isJsonNull() ? null : code.getAsString();
    }

    /** The data the stand-in server answers to the path, asked as the signed-in user: e.g. "accounts.php?do=Profile.Get". */
    public static JsonObject serverData(String path) {
        return post(path + (path.contains("?") ? "&" : "?") + "token=" + MxAccount.getToken()).getAsJsonObject("data");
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
