// Stand-in for the Tencent QQ connect SDK (not served): sign-in and share. There is no QQ client here: sign-in
// and share answer "not installed" through onError, later on the main looper; no result ever comes
// back to onActivityResult. Scrambled names kept from their callers: a(Activity, String, listener) =
// login, a(Activity, Bundle, listener) = share to QQ, b(Activity, Bundle, listener) = share to QZone,
// a(String) = set the open id, a(String, String) = set the access token and its expiry.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private String openId, accessToken, expiresIn;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void a(Activity activity, String scope, IUiListener listener) {
        notInstalled(listener);
    }

    public void a(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void b(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void a(String openId) {
        this.openId = openId;
    }

    public void a(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void notInstalled(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "QQ client is not installed")));
    }
}
