// Stand-in for the Sina Weibo SDK (not served): sharing. There is no Weibo client here: shareMessage answers at once with a failed
// result, delivered as the client would, to the sharing activity's onNewIntent, which hands it to
// doResultIntent. a() = registerApp (scrambled name kept from its caller).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String RESULT = "weibo_share_result";
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void a() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        activity.startActivity(new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(RESULT, "not_installed"));
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent != null && intent.hasExtra(RESULT)) {
            callback.onWbShareFail();
        }
    }
}
