// Stand-in for the Sina Weibo SDK (not served): sign-in. There is no Weibo client here: a() (authorize; scrambled name kept from its caller)
// answers "not installed" through onFailure, later on the main looper.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    public void a(WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(
                new WbConnectErrorMessage("not_installed", "Weibo client is not installed")));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
