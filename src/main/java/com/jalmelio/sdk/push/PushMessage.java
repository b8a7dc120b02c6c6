/*
 * Holds one push message and converts it to and from a Bundle so it can travel as intent extras to
 * PushMessageReceiver. fromBundle and toBundle use the same six keys, so a message survives a
 * round trip. getContent(Class) parses the content string as JSON with Gson.
 */
package com.jalmelio.sdk.push;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class PushMessage {
	protected boolean isNotified;
	protected boolean isPassThrough;
	protected int notifyId;
	protected String topic;
	protected String messageId;
	protected String content;

	/**
	 * Keys missing from the bundle leave the Bundle defaults: false, 0 or null.
	 */
	public static PushMessage fromBundle(Bundle bundle) {
		PushMessage pushMessage = new PushMessage();

		pushMessage.isNotified = bundle.getBoolean("isNotified");
		pushMessage.isPassThrough = bundle.getBoolean("isPassThrough");
		pushMessage.notifyId = bundle.getInt("notifyId");
		pushMessage.topic = bundle.getString("topic");
		// The message id lives under "msgId", not "messageId"; toBundle writes the same key.
		pushMessage.messageId = bundle.getString("msgId");
		pushMessage.content = bundle.getString("content");
		return pushMessage;
	}

	public String getContent() {
		return this.content;
	}

	public String getMessageId() {
		return this.messageId;
	}

	public int getNotifyId() {
		return this.notifyId;
	}

	public String getTopic() {
		return this.topic;
	}

	public boolean isNotified() {
		return this.isNotified;
	}

	public boolean isPassThrough() {
		return this.isPassThrough;
	}

	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isNotified", this.isNotified);
		bundle.putBoolean("isPassThrough", this.isPassThrough);
		bundle.putInt("notifyId", this.notifyId);
		bundle.putString("topic", this.topic);
		bundle.putString("msgId", this.messageId);
		bundle.putString("content", this.content);
		return bundle;
	}

	@Override
	public String toString() {
		return "PushMessage{isNotified=" + this.isNotified + ", isPassThrough=" + this.isPassThrough
				+ ", notifyId=" + this.notifyId + ", content='" + this.content + '\'' + ", topic='" + this.topic
				+ '\'' + ", messageId='" + this.messageId + '\'' + '}';
	}

	/**
	 * transform json content to object
	 * 
	 * @param cls
	 * @return null will be returned, if transform json to Object error
	 */
	public <T> T getContent(Class<T> cls) {
		// Returns null when content is null or when Gson rejects it with a JsonSyntaxException,
		// which is swallowed.
		T ret = null;
		if (null == content) {
			return ret;
		}
		
		try {
			Gson gson = new Gson();
			ret = gson.fromJson(this.content, cls);
		} catch (JsonSyntaxException e) {

		}

		return ret;
	}
}
