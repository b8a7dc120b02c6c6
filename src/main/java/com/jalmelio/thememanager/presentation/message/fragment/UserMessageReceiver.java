/*
 * Push receiver tied to a message fragment. For a "user_message" push that was not shown as a
 * notification and whose data has both a type and a target, it clears that push's notification and
 * hands the data to the fragment's onUserMessage. Any other push gets only the base receiver's
 * handling.
 */
package com.jalmelio.thememanager.presentation.message.fragment;

import android.content.Context;

import com.jalmelio.sdk.push.PushAgent;
import com.jalmelio.sdk.push.PushMessage;
import com.jalmelio.sdk.push.PushMessageReceiver;
import com.jalmelio.thememanager.misc.push.PushMessageContent;

class UserMessageReceiver extends PushMessageReceiver {

    final BaseMessageFragment fragment;

    UserMessageReceiver(BaseMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onMessage(Context context, PushMessage msg) {
        // The base handling runs first for every push, before any filtering.
        super.onMessage(context, msg);
        PushMessageContent content = msg.getContent(PushMessageContent.class);
        if (!msg.isNotified() && content != null && "user_message".equals(content.type)) {
            PushMessageContent.UserMessage data = content.getData(PushMessageContent.UserMessage.class);
            if (data != null && data.target != null && data.type != null) {
                // The fragment registers this receiver only between onResume and onPause, so its
                // activity is available here.
                PushAgent.clearNotification(fragment.getActivity(), msg.getNotifyId());
               fragment.onUserMessage(data);
            }
        }
    }
}
