// Stand-in for the Tencent QQ connect SDK (not served): sign-in and share. QQ is a host app, not rebuilt here: each
// call hands QQ its request (an intent to QQ carrying the parameters), then answers as QQ does, later on the main
// looper, through the caller's listener: a sign-in with a new QQ user's open id and access token (the stand-in account
// server makes the account of a token on its first use), a share with {"ret":0}. Scrambled names kept from their
// callers: a(Activity, String, listener) = login, a(Activity, Bundle, listener) = share to QQ, b(Activity, Bundle,
// listener) = share to QZone, a(String) = set the open id, a(String, String) = set the access token and its expiry.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static final String QQ = "com.tencent.mobileqq";
    private final String appId;
    private String openId, accessToken, expiresIn;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void a(Activity activity, String scope, IUiListener listener) {
        Bundle request = new Bundle();
        request.putString("scope", scope);
        hand(activity, "action_login", request);
        String user = UUID.randomUUID().toString().replace("-", "");
        answer(listener, "{\"ret\":0,\"openid\":\"" + user + "\",\"access_token\":\"qq-" + user + "\",\"expires_in\":\"7776000\"}");
    }

    public void a(Activity activity, Bundle params, IUiListener listener) {
        hand(activity, "shareToQQ", params);
        answer(listener, "{\"ret\":0}");
    }

    public void b(Activity activity, Bundle params, IUiListener listener) {
        hand(activity, "shareToQzone", params);
        answer(listener, "{\"ret\":0}");
    }

    public void a(String openId) {
        this.openId = openId;
    }

    public void a(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    /** The answers come through the listener at once: no result is left for onActivityResult. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void hand(Activity activity, String action, Bundle params) {
        activity.startActivity(new Intent().setClassName(QQ, "com.tencent.open.agent.AgentActivity")
                .putExtra("key_action", action).putExtra("appid", appId).putExtras(params));
    }

    private static void answer(IUiListener listener, String json) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                listener.onComplete(new JSONObject(json));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage()));
            }
        });
    }
}
