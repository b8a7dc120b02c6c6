// Stand-in for the Sina Weibo SDK (not served): keeps the sign-in token in the app's preferences.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AccessTokenKeeper {
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context != null && token != null) {
            context.getSharedPreferences("weibo_sdk_token", Context.MODE_PRIVATE).edit().putString("access_token", token.c()).apply();
        }
    }
}
