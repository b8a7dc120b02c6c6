/*
 * Receives push messages from the push SDK and branches on whether the SDK already showed a
 * notification. A user_message that was not notified updates the account state and logs an arrival
 * event. Every other message goes to PushDispatcher. A notified user_message with a uri then opens
 * an activity, falling back to EmptyActivity with the uri as data, and logs a click event.
 * resolveIntent keeps the parsed intent only if some activity can handle it.
 */
package com.jalmelio.thememanager.misc.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalmelio.sdk.push.PushMessage;
import com.jalmelio.sdk.push.PushMessageReceiver;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.entry.EmptyActivity;

import app.account.AccountHelper;

import java.net.URISyntaxException;
import java.util.List;

public class PushReceiver extends PushMessageReceiver {

    @Override
    protected void onMessage(Context context, PushMessage message) {
        Log.e("pushlog", "PushReceiver onMessage message = " + message);
        super.onMessage(context, message);
        // A message that yields no content takes the dispatcher path.
        PushMessageContent content = message.getContent(PushMessageContent.class);
        if (!message.isNotified() && content != null && PushMessageContent.USER_MESSAGE.equals(content.type)) {
            handleUserMessage(context, content);
        } else {
            PushDispatcher.getInstance(context).dispatchMessage(context, message);
        }
        // 弹通知后的处理
        if(message.isNotified()){
            handleNotifiedMessage(context, content);
        }
    }

    /**
     * 收到的消息是会在状态栏出现通知的一类Message
     */
    private void handleNotifiedMessage(Context context, PushMessageContent content) {
        if(content != null && content.uri != null && PushMessageContent.USER_MESSAGE.equals(content.type)){
            Intent intent = resolveIntent(context, null, content.uri);
            if(intent != null){
                int index = content.uri.indexOf("url");
                if(index != -1){
                    // skip past "url="
                    intent.putExtra("url", content.uri.substring(index + 4));
                    intent.putExtra("from", "recommend");
                }
                // NEW_TASK is needed because a receiver's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else{
                intent = new Intent(context, EmptyActivity.class);
                intent.setData(Uri.parse(content.uri));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }


            PushMessageContent.UserMessage msg = content.getData(PushMessageContent.UserMessage.class);
            if (msg != null) {
                String type = msg.type;
                if (type != null) {
                    MxStatisticsAgent.onEvent("TM_Mes_Push_Click_XDX", "Type", type);
                }
            }
        }
    }

    private void handleUserMessage(Context context, PushMessageContent content) {
        PushMessageContent.UserMessage msg = content.getData(PushMessageContent.UserMessage.class);
        if (msg == null) {
            return;
        }
        // A positive count goes to setAuthState; otherwise level 1 is set only when both target
        // and type are present.
        if (msg.count > 0) {
            AccountHelper.setAuthState(context, msg.count);
        } else {
            if (msg.target != null && msg.type != null) {
                AccountHelper.setAuthLevel(context, 1);
            }
        }
        String type = msg.type;
        if (type == null) {
            return;
        }
        MxStatisticsAgent.onEvent("TM_Mes_Push_Arrive_XDX", "Type", type);
    }

    public static Intent resolveIntent(Context context, String pkg, String uri) {
        Intent intent = null;
        try {

            // Intent.getIntent parses an intent URI string; a malformed one throws
            // URISyntaxException, and null is returned.
            intent = Intent.getIntent(uri);
            // Clearing the selector and the URI grant flags means the parsed string cannot add a
            // selector or permission grants to the started intent.
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            if (!TextUtils.isEmpty(pkg)) {
                intent.setPackage(pkg);
            }
            // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT. With no
            // match, the intent becomes null and the caller uses its fallback.
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list == null || list.size() <= 0) {
                intent = null;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return intent;
    }

}
