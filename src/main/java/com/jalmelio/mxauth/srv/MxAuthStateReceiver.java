/*
 * Carries auth-state changes between parts of the app as a package-restricted broadcast, with the
 * auth info serialized as JSON, and turns received broadcasts back into UserAuthInfo for a single
 * listener.
 */
package com.jalmelio.mxauth.srv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalmelio.mxauth.entity.UserAuthInfo;

/**
 * Auth state broadcast receiver
 */
public class MxAuthStateReceiver extends BroadcastReceiver {

    public interface AuthStateListener {
        void onAuthChanged(UserAuthInfo authInfo);
    }


    private AuthStateListener listener;

    public MxAuthStateReceiver(AuthStateListener listener) {
        this.listener = listener;
    }

    /**
     * isLogin is unboxed, so it must not be null; the JSON is attached only when logged in with
     * non-null info.
     */
    public static void sendStateBroadcast(Context context, Boolean isLogin, UserAuthInfo userAuthInfo) {
        Intent intent = new Intent("com.jalmelio.mxauth.state.broadcast");
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("isLogin", isLogin);
        if (isLogin && userAuthInfo != null) {
            intent.putExtra("authStr", userAuthInfo.toString());
        }
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.jalmelio.mxauth.state.broadcast".equals(intent.getAction())) {
            if (listener == null) return;

            UserAuthInfo authInfo = null;
            try {
                boolean isLogin = intent.getBooleanExtra("isLogin", false);
                if (isLogin) {
                    String authStr = intent.getStringExtra("authStr");
                    // A missing authStr gives a blank instance; malformed JSON throws, is
                    // swallowed below and leaves authInfo null, so nothing is delivered.
                    authInfo = UserAuthInfo.fromJson(authStr);
                } else {
                    authInfo = new UserAuthInfo();
                }
            } catch (Exception ignored) {
            }

            if (authInfo == null) return;

            listener.onAuthChanged(authInfo);
        }
    }
}
