package com.jalmelio.sdk.push.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.jalmelio.sdk.push.PushUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送的封装：注册，以及按 PushUtils 的规则订阅城市、版本、渠道等 topic（同一前缀只保留最新的值），
 * 用户 id 设为 user account，imei 设为 alias。
 */
public class MiPush {

	private static MiPush sInstance;

	private final Context mContext;

	private MiPush(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized MiPush getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new MiPush(context);
		}
		return sInstance;
	}

	public void registerPush(String appId, String appKey) {
		MiPushClient.registerPush(mContext, appId, appKey);
	}

	public void setCityCode(String cityCode) {
		replaceTopic(PushUtils.TOPIC_CITY_KEY, cityCode);
	}

	public void setChannelName(String channelName) {
		replaceTopic(PushUtils.TOPIC_CHANNEL_KEY, channelName);
	}

	public void setAppVersionCode(int versionCode) {
		replaceTopic(PushUtils.TOPIC_VERCODE_KEY, String.valueOf(versionCode));
	}

	public void setAppVersionName(String versionName) {
		replaceTopic(PushUtils.TOPIC_VERNAME_KEY, versionName);
	}

	/**
	 * 0 or less is no signed-in user, and sets nothing.
	 */
	public void setMXUserId(int userId) {
		if (userId > 0) {
			MiPushClient.setUserAccount(mContext, String.valueOf(userId), null);
		}
	}

	public void setImei(String imei) {
		if (!TextUtils.isEmpty(imei)) {
			MiPushClient.setAlias(mContext, imei, null);
		}
	}

	public void addOtherTopic(String name, String value) {
		replaceTopic(name, value);
	}

	public void unSubscribe(String topic) {
		MiPushClient.unsubscribe(mContext, topic, null);
	}

	/**
	 * Subscribes "key:value" and drops any other topic with the same "key:" prefix.
	 */
	private void replaceTopic(String key, String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		String topic = PushUtils.getTopicByKeyValue(key, value);
		String prefix = PushUtils.getPrefix(key);
		for (String old : MiPushClient.getAllTopic(mContext)) {
			if (old.startsWith(prefix) && !old.equals(topic)) {
				MiPushClient.unsubscribe(mContext, old, null);
			}
		}
		MiPushClient.subscribe(mContext, topic, null);
	}
}
