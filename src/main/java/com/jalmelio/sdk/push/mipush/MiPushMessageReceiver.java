package com.jalmelio.sdk.push.mipush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalmelio.sdk.push.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * 接收小米推送的消息，转成 PushMessage 的 Bundle，以 "com.jalmelio.sdk.push.message" 广播给应用内的
 * PushMessageReceiver 子类。
 */
public class MiPushMessageReceiver extends com.xiaomi.mipush.sdk.PushMessageReceiver {

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		// The keys are those PushMessage.fromBundle reads.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isNotified", message.isNotified());
		bundle.putBoolean("isPassThrough", message.getPassThrough() == 1);
		bundle.putInt("notifyId", message.getNotifyId());
		bundle.putString("topic", message.getTopic());
		bundle.putString("msgId", message.getMessageId());
		bundle.putString("content", message.getContent());
		Intent intent = new Intent(PushMessageReceiver.ACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		Log.d("com.jalmelio.sdk.push", "register result: " + message.getResultCode() + " " + message.getCommandArguments());
	}
}
