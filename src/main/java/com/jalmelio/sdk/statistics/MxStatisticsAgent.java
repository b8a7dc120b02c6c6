/*
 * Public entry point of the statistics SDK. Configuration setters forward to StatisticsConfig or
 * AppInfo. init stores the application context and arms a one-shot alarm that starts
 * ReportIntentService with ACTION_STARTUP ten seconds later. Each event method wraps the id and
 * attributes in an Event. onEvent and onEventNow start the service at once with the cache or
 * instant action, while onEventDelay hands the same cache intent to an alarm. Every sending method
 * reads StatisticsConfig.getContext(), so init must run before any of them.
 */
package com.jalmelio.sdk.statistics;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.jalmelio.sdk.statistics.event.pb.model.Event;
import com.jalmelio.sdk.statistics.model.Base;
import com.jalmelio.sdk.statistics.model.Content;
import com.jalmelio.sdk.statistics.model.ModelEntity;

import java.util.LinkedHashMap;
import java.util.Random;

/**
 * 统计分析SDK业务类
 * 
 * 
 */
public class MxStatisticsAgent {

	private static final String TAG = MxStatisticsAgent.class.getName();

	/**
	 * 是否开启调试（影响动态数据与事件统计的上报接口）
	 * 设置为正式环境：不需要执行此接口，默认false走正式接口
	 * 设置为联调环境：enableDebug(true )
	 * 
	 * @param debug
	 */
	public static void enableDebug(boolean debug) {
		Logger.i(TAG, "enableDebug() flag: " + debug);
		StatisticsConfig.enableDebug(debug);
	}

	/**
	 * 是否开启日志
	 * 
	 * @param enable
	 */
	public static void enableLog(boolean enable) {
		Logger.i(TAG, "enableLog() flag: " + enable);
		StatisticsConfig.enableLog(enable);
	}

	/**
	 * 初始化事件统计SDK
	 * 
	 * @param application
	 */
	public static void init(Application application) {
		Logger.i(TAG, "init()");

		// Must come first: the PendingIntent and AlarmManager lookups below, and every later send,
		// read this stored context.
		StatisticsConfig.setContext(application);

		Intent intent = new Intent(application, ReportIntentService.class);
		intent.setAction(ReportIntentService.ACTION_STARTUP);
		intent.setPackage(application.getPackageName());

		try {
			// FLAG_ONE_SHOT lets the PendingIntent fire once, and request code 0 is fixed, so a
			// repeated init reuses the same PendingIntent identity.
			PendingIntent pendingIntent = PendingIntent.getService(StatisticsConfig.getContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager alarmManager = (AlarmManager) StatisticsConfig.getContext().getSystemService(Context.ALARM_SERVICE);
			// ELAPSED_REALTIME is a non-waking clock. The startup work runs 10,000 ms after this
			// call, or later if the device is asleep then.
			alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 10000L, pendingIntent);
		} catch (Exception e) {
		}
	}

	/**
	 * 事件统计
	 * <p>
	 * 默认每次事件触发，缓存上传
	 * 
	 * @param eventId
	 */
	public static void onEvent(String eventId) {
		// An empty map yields an event with no attributes.
		onEvent(eventId, new LinkedHashMap<String, String>());
	}

	/**
	 * 事件统计
	 * <p>
	 * 默认每次事件触发，缓存上传
	 * 
	 * @param eventId
	 * @param key
	 *            属性名
	 * @param value
	 *            属性值
	 */
	public static void onEvent(String eventId, String key, String value) {
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		// A null or empty key adds no attribute, so its value is dropped too.
		if (!TextUtils.isEmpty(key)) {
			map.put(key, value);
		}
		onEvent(eventId, map);
	}

	/**
	 * 事件统计
	 * <p>
	 * 默认每次事件触发，缓存上传
	 * 
	 * @param eventId
	 * @param map
	 *            属性集合
	 */
	public static void onEvent(String eventId, LinkedHashMap<String, String> map) {
		Logger.d(TAG, "onEvent() eventId: " + eventId);
		// The map is iterated directly, so it must not be null.
		for (String key : map.keySet()) {
			Logger.v(TAG, "\t" + key + ": " + map.get(key) + "\n");
		}

		Event event = new Event(eventId, map);

		Context context = StatisticsConfig.getContext();
		Intent intent = new Intent(context, ReportIntentService.class);
		intent.setAction(ReportIntentService.ACTION_ADD_CACHE_EVENT);
		// ReportIntentService reads this extra under the same "event_data" key and casts it to
		// Event.
		intent.putExtra("event_data", event);
		intent.setPackage(context.getPackageName());

		// Starting as a foreground service is required on Android 8.0+; the service meets that by
		// calling startForeground in its onCreate.
		ContextCompat.startForegroundService(context, intent);
	}

	/**
	 * 事件统计
	 * <p>
	 * 默认每次事件触发，延迟上传
	 * 
	 * @param eventId
	 */
	public static void onEventDelay(String eventId) {
		onEventDelay(eventId, new LinkedHashMap<String, String>());
	}

	/**
	 * 事件统计
	 * <p>
	 * 默认每次事件触发，延迟上传
	 * 
	 * @param eventId
	 * @param key
	 *            属性名
	 * @param value
	 *            属性值
	 */
	public static void onEventDelay(String eventId, String key, String value) {
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		if (!TextUtils.isEmpty(key)) {
			map.put(key, value);
		}
		onEventDelay(eventId, map);
	}

	/**
	 * 事件统计
	 * <p>
	 * 默认每次事件触发，延迟上传
	 * 
	 * @param eventId
	 * @param map
	 *            属性集合
	 */
	public static void onEventDelay(String eventId, LinkedHashMap<String, String> map) {
		Logger.d(TAG, "onEventDelay() eventId: " + eventId);
		for (String key : map.keySet()) {
			Logger.v(TAG, "\t" + key + ": " + map.get(key) + "\n");
		}

		Event event = new Event(eventId, map);

		Context context = StatisticsConfig.getContext();
		Intent intent = new Intent(context, ReportIntentService.class);
		intent.setAction(ReportIntentService.ACTION_ADD_CACHE_EVENT);
		intent.putExtra("event_data", event);
		// Same action as onEvent. The only difference is that delivery waits for the alarm.
		intent.setPackage(context.getPackageName());

		try {
			// PendingIntents that differ only in extras count as equal, so a random code from 0 to
			// 9999 keeps each delayed event's alarm apart. A code that is still pending is drawn
			// again.
			PendingIntent pendingIntent;
			// Locking the class keeps two callers from both finding the same free code between the
			// check and the creation.
			synchronized (MxStatisticsAgent.class) {
				Random random = new Random();
				int requestCode;
				do {
					requestCode = random.nextInt(10000);
				} while (PendingIntent.getService(StatisticsConfig.getContext(), requestCode, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null);
				pendingIntent = PendingIntent.getService(StatisticsConfig.getContext(), requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
			}
			AlarmManager alarmManager = (AlarmManager) StatisticsConfig.getContext().getSystemService(Context.ALARM_SERVICE);
			alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 10000L, pendingIntent);
		} catch (Exception e) {
		}
	}

	/**
	 * 事件统计
	 * <p>
	 * 事件触发，立即发送服务器
	 * 
	 * @param eventId
	 */
	public static void onEventNow(String eventId) {
		onEventNow(eventId, new LinkedHashMap<String, String>());
	}

	/**
	 * 事件统计
	 * <p>
	 * 事件触发，立即发送服务器
	 * 
	 * @param eventId
	 * @param key
	 *            属性名
	 * @param value
	 *            属性值
	 */
	public static void onEventNow(String eventId, String key, String value) {
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		if (!TextUtils.isEmpty(key)) {
			map.put(key, value);
		}
		onEventNow(eventId, map);
	}

	/**
	 * 事件统计
	 * <p>
	 * 事件触发，立即发送服务器
	 * 
	 * @param eventId
	 * @param map
	 *            属性集合
	 */
	public static void onEventNow(String eventId, LinkedHashMap<String, String> map) {
		Logger.d(TAG, "onEventNow() eventId: " + eventId);
		for (String key : map.keySet()) {
			Logger.v(TAG, "\t" + key + ": " + map.get(key) + "\n");
		}

		Event event = new Event(eventId, map);

		Context context = StatisticsConfig.getContext();
		Intent intent = new Intent(context, ReportIntentService.class);
		// The instant action makes the service store and report with the instant strategies
		// instead of the cache ones.
		intent.setAction(ReportIntentService.ACTION_ADD_INSTANT_EVENT);
		intent.putExtra("event_data", event);
		intent.setPackage(context.getPackageName());

		ContextCompat.startForegroundService(context, intent);
	}

	/**
	 * 动态数据统计
	 * 
	 * @param content
	 *            数据
	 * @param base
	 *            基础数据
	 */
	public static void reportModelData(Content content, Base base) {
		// content must be non-null; its act and type are read here for the log line.
		Logger.d(TAG, "reportModelData() act: " + content.getAct() + "\ttype: " + content.getType());

		Context context = StatisticsConfig.getContext();
		Intent intent = new Intent(context, ReportIntentService.class);
		intent.setAction(ReportIntentService.ACTION_REPORT_MODEL);

		// Each call sends exactly one Content with its Base.
		ModelEntity modelEntity = new ModelEntity();
		modelEntity.addContent(content);
		modelEntity.setBase(base);
		intent.putExtra("model_data", modelEntity);

		intent.setPackage(context.getPackageName());
		ContextCompat.startForegroundService(context, intent);
	}

	/**
	 * 设置缓存上报时间间隔
	 * 
	 * @param minute
	 *            时间间隔（分钟）
	 */
	public static void setCacheReportInterval(int minute) {
		Logger.d(TAG, "setCacheReportInterval() minute: " + minute);
		// Converts minutes to milliseconds, for example 10 becomes 600,000. Above 35,791 minutes
		// the int product overflows.
		StatisticsConfig.setCacheReportInterval(minute * 60 * 1000);
	}

	/**
	 * 设置缓存大小
	 * 
	 * @param size
	 */
	public static void setCacheReportSize(int size) {
		Logger.d(TAG, "setCacheReportSize() size: " + size);
		// The size is stored as given, with no range check.
		StatisticsConfig.setCacheReportSize(size);
	}

	/**
	 * 设置渠道名称
	 * 
	 * @param channel
	 */
	public static void setChannel(String channel) {
		Logger.i(TAG, "setChannel() channel: " + channel);
		// The channel goes straight into the static AppInfo field, not through StatisticsConfig.
		AppInfo.child = channel;
	}

	/**
	 * 配置自定义rom信息
	 */
	public static void setCustomRom(String customRom) {
		Logger.i(TAG, "setCustomRom() rom: " + customRom);
		StatisticsConfig.setCustomRom(customRom);
	}

	/**
	 * 设置事件统计获取的APPINFO
	 * 
	 * @param appid
	 *            应用的appid
	 * @param encryptKey
	 *            加密密钥
	 * @param urlKey
	 *            请求服务器秘钥
	 */
	public static void setEventAppInfo(String appid, String encryptKey, String urlKey) {
		// The three values are stored independently and not checked, so a null or empty argument
		// is kept as is.
		AppInfo.setEventAppid(appid);
		AppInfo.setEventEncryptKey(encryptKey);
		AppInfo.setEventUrlKey(urlKey);
	}

	/**
	 * 配置安装首次启动hiderecommand文件
	 */
	public static void setInstallPreference(String path, String key) {
		Logger.i(TAG, "setInstallPreference() path: " + path + "\tkey: " + key);
		StatisticsConfig.setInstallPreference(path, key);
	}

	/**
	 * 设置动态数据统计的APPINFO
	 * 
	 * @param appid
	 *            应用的appid
	 * @param urlKey
	 */
	public static void setModelAppInfo(String appid, String urlKey) {
		// These keys are separate from the event ones set by setEventAppInfo.
		AppInfo.setModelAppid(appid);
		AppInfo.setModelUrlKey(urlKey);
	}
}
