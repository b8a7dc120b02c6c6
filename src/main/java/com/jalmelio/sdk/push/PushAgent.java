/*
 * Static entry points for push messaging that keep no state of their own. Setters, registration
 * and topic calls go to the MiPush instance obtained for the given Context. Unregistering,
 * clearing notifications and listing topics, aliases and user accounts call MiPushClient directly.
 */
package com.jalmelio.sdk.push;

import android.content.Context;

import com.jalmelio.sdk.push.mipush.MiPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushAgent {
	
	/******************************common*******************************************/
	public static void setCityCode(Context c,String data){
		MiPush.getInstance(c).setCityCode(data);
	}
	
	public static void setChannelName(Context c,String data){
		MiPush.getInstance(c).setChannelName(data);
	}
	public static void setAppVersionCode(Context c,int code){
		MiPush.getInstance(c).setAppVersionCode(code);
	}
	public static void setMXUserId(Context c,int id){
		MiPush.getInstance(c).setMXUserId(id);
	}
	public static void setImei(Context c,String imei){
		MiPush.getInstance(c).setImei(imei);
	}
	
	public static void setVersionName(Context c,String vname){
		MiPush.getInstance(c).setAppVersionName(vname);
	}
	/******************************register*******************************************/
	public static void registerPush(Context c){
		MiPush.getInstance(c).registerPush("YOUR_MIPUSH_APP_ID","YOUR_MIPUSH_APP_KEY");
	}
	public static void unregisterPush(Context c){
		MiPushClient.unregisterPush(c);
	}
	public static void registerPush(Context c,String appid,String appkey){
		MiPush.getInstance(c).registerPush(appid,appkey);
	}
	/******************************clear*******************************************/
	public static void clearNotification(Context c,int notifyid){
		MiPushClient.clearNotification(c,notifyid);
	}
	public static void clearNotification(Context c){
		MiPushClient.clearNotification(c);
	}
	/******************************subscribe*******************************************/
	public static void addOtherTopic(Context c,String name,String value){
		MiPush.getInstance(c).addOtherTopic(name,value);
	}

	/**
	 * Unsubscribes through MiPush, not through MiPushClient as the other removal calls here do.
	 */
	public static void unsubscribe(Context c,String topic){
		MiPush.getInstance(c).unSubscribe(topic);
	}
	/********************************get*****************************************/

	public static List<String> getAllTopic(Context c){
		return MiPushClient.getAllTopic(c);
	}
	public static List<String> getAllAlias(Context c){
		return MiPushClient.getAllAlias(c);
	}

	public static List<String> getUserAccount(Context c){
		return MiPushClient.getAllUserAccount(c);
	}
}
