/*
 * Handler base for "uri" messages: on click it builds an intent for the target package and uri
 * through IntentUtils, adds any embedded url as extras and starts it as a new task. A null intent
 * or a failed start ends in a toast instead.
 */
package com.jalmelio.thememanager.misc.push.notify;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.jalmelio.thememanager.utils.IntentUtils;

public abstract class IntentMessageHandler extends MessageHandler {

    public IntentMessageHandler(Context ctx, NotifyMessage message) {
        super(ctx, message);
    }

    @Override
    public void execute() {
        Log.i("pushdebug", " == process");
        // IntentUtils.buildIntent returning null means the uri cannot be handled;
        // NotificationPoster.checkUri makes the same call before posting.
        Intent intent = IntentUtils.buildIntent(context, message.packageName, message.uri);
        if (intent != null) {
            try {
                int index = message.uri.indexOf("url");
                Log.i("pushdebug", "index ====" + index);
                if (index != -1) {
                    String url = message.uri.substring(index + 4);
                    Log.i("pushdebug", "uri ====" + message.uri);
                    intent.putExtra("url", url);
                    intent.putExtra("from", "recommend");
                }
                // Needed because the context may be the application context, which cannot start an
                // activity outside a task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Log.i("pushdebug", "Exception ====" + e);
                showInstallToast();
                e.printStackTrace();
            }
        } else {
            Log.i("pushdebug", "intent == null");
            showInstallToast();
        }

    }

    private void showInstallToast() {
        Toast.makeText(context, "应用为安装！", Toast.LENGTH_SHORT).show();
    }
}
