// Stand-in for the Sina Weibo SDK (not served): sharing. Weibo is a host app, not rebuilt here: shareMessage hands
// Weibo the message (an intent to Weibo carrying its text, title and link), then answers as Weibo does: the result
// goes to the sharing activity's onNewIntent, which hands it to doResultIntent. a() = registerApp (scrambled name
// kept from its caller).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String RESULT = "_weibo_resp_errcode";
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void a() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent request = new Intent().setClassName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
        if (message.textObject != null) {
            request.putExtra("text", message.textObject.g).putExtra("title", message.textObject.d)
                    .putExtra("url", message.textObject.a);
        }
        activity.startActivity(request);
        activity.startActivity(new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(RESULT, 0));
    }

    /** Error code 0 is a share done, 1 one the user cancelled, any other a failure. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(RESULT)) {
            return;
        }
        int code = intent.getIntExtra(RESULT, -1);
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
