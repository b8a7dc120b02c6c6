/*
 * Base receiver for push messages. It ignores intents whose action is not ACTION, rebuilds a
 * PushMessage from the intent extras and passes it to onMessage, which subclasses override because
 * the default does nothing.
 */
package com.jalmelio.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION = "com.jalmelio.sdk.push.message";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ACTION.equals(intent.getAction())) {
			return;
		}
		Log.d("PushDebug", "PushMessageReceiver==intent=" + intent.toString());
		Log.d("com.jalmelio.sdk.push", intent.toString());
		PushMessage message = PushMessage.fromBundle(intent.getExtras());
		onMessage(context, message);
	}

	/**
	 * override me ！
	 */
	protected void onMessage(Context context, PushMessage message) {
		//override me ！
	}
}
