/*
 * Handles every SDK request on the IntentService worker thread, one intent at a time, and
 * dispatches on the intent action. Each handler builds a fresh EventData or ModelData over its DAO
 * and sets the storage and report strategies for that path, so no state carries between intents.
 * On startup it schedules delay polling, turns delay-type events into offline ones from 07:00,
 * then runs the standard and offline reports. After offline reporting, checkOfflineData stops the
 * network receiver once no offline events or model data remain. On Android 8.0+ it runs in the
 * foreground.
 */
package com.jalmelio.sdk.statistics;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalmelio.sdk.statistics.event.EventData;
import com.jalmelio.sdk.statistics.event.EventEntity;
import com.jalmelio.sdk.statistics.event.db.EventStatisticsDAO;
import com.jalmelio.sdk.statistics.event.pb.model.Event;
import com.jalmelio.sdk.statistics.event.scheduler.delay.DelayDataScheduler;
import com.jalmelio.sdk.statistics.event.strategy.report.EventReportStrategyFactory;
import com.jalmelio.sdk.statistics.event.strategy.storage.EventStorageStrategyFactory;
import com.jalmelio.sdk.statistics.model.ModelData;
import com.jalmelio.sdk.statistics.model.ModelEntity;
import com.jalmelio.sdk.statistics.model.db.ModelStatisticsDAO;
import com.jalmelio.sdk.statistics.model.strategy.ModelReportStrategy;
import com.jalmelio.sdk.statistics.model.strategy.ModelReportStrategyFactory;

import java.util.Calendar;

/**
 * 异步上报数据
 * 
 * 
 */
public class ReportIntentService extends IntentService {

	public static final String ACTION_STARTUP = "statistics_action_startup";
	public static final String ACTION_ADD_CACHE_EVENT = "statistics_action_add_cache";
	public static final String ACTION_ADD_INSTANT_EVENT = "statistics_action_add_instant";
	public static final String ACTION_REPORT_OFFLINE = "statistics_action_report_offline";
	public static final String ACTION_REPORT_MODEL = "statistics_action_report_model";
	public static final String ACTION_REPORT_DELAY = "statistics_action_report_delay";

	private static final String TAG = ModelReportStrategy.class.getName();

	public ReportIntentService() {
		// The name is given to the IntentService worker thread.
		super("ReportIntentService");
	}

	private void addCacheData(Event event) {
		if (event == null) {
			return;
		}

		EventData eventData = new EventData(new EventStatisticsDAO());
		// The storage and report strategies are set before add so that this event goes down the
		// cache path.
		eventData.setStorageStrategy(EventStorageStrategyFactory.createCacheStorageStrategy());
		eventData.setReportStrategy(EventReportStrategyFactory.createCacheReportStrategy());
		eventData.add(new EventEntity(event));
	}

	private void addInstantData(Event event) {
		if (event == null) {
			return;
		}

		EventData eventData = new EventData(new EventStatisticsDAO());
		eventData.setStorageStrategy(EventStorageStrategyFactory.createInstantStorageStrategy());
		eventData.setReportStrategy(EventReportStrategyFactory.createInstantReportStrategy());
		eventData.add(new EventEntity(event));
	}

	/**
	 * The receiver is stopped only when both counts are zero. stop works on the static
	 * registration, so a new instance is enough.
	 */
	private void checkOfflineData() {
		// 1: 离线类型事件
		int eventNumber = new EventData(new EventStatisticsDAO()).count(1);
		int modelNumber = new ModelData(new ModelStatisticsDAO()).count();

		if (eventNumber == 0 && modelNumber == 0) {
			new NetworkCheckingReceiver().stop();
		}
	}

	private void reportCacheDataByDelayStrategy() {
		EventData cacheData = new EventData(new EventStatisticsDAO());
		cacheData.setReportStrategy(EventReportStrategyFactory.createDelayCacheReportStrategy());
		cacheData.report();
	}

	private void reportCacheDataByOfflineStrategy() {
		EventData offlineData = new EventData(new EventStatisticsDAO());
		offlineData.setReportStrategy(EventReportStrategyFactory.createOfflineReportStrategy());
		offlineData.report();

		// Runs after the report, so only data that is still unsent keeps the receiver alive.
		checkOfflineData();
	}

	private void reportCacheDataByStandardStrategy() {
		EventData eventData = new EventData(new EventStatisticsDAO());
		eventData.setReportStrategy(EventReportStrategyFactory.createStandardCacheReportStrategy());
		eventData.report();
	}

	private void reportOfflineModelData() {
		ModelData data = new ModelData(new ModelStatisticsDAO());

		ModelReportStrategyFactory strategyFactory = new ModelReportStrategyFactory();
		data.setReportStrategy(strategyFactory.createOfflineReportStrategy());

		data.report();

		checkOfflineData();
	}

	private void reportOnlineModelData(ModelEntity modelEntity) {
		ModelData data = new ModelData(new ModelStatisticsDAO());
		// Online reporting sends the entity passed in with the intent; the offline path uses none.
		data.setModelEntity(modelEntity);

		ModelReportStrategyFactory strategyFactory = new ModelReportStrategyFactory();
		data.setReportStrategy(strategyFactory.createOnlineReportStrategy());

		data.report();
	}

	private void scheduleDelayDataPolling() {
		new DelayDataScheduler().schedule();
	}

	private void transformDelayDataToOffline() {
		Calendar time = Calendar.getInstance();
		int hour = time.get(Calendar.HOUR_OF_DAY);

		// Covers hours 7 to 23. Before 07:00, delay-type events stay as they are until a later
		// startup.
		if (hour >= 7) {
			EventData eventData = new EventData(new EventStatisticsDAO());

			// 2: 延迟类型事件
			while (eventData.get(2)) {
				eventData.setTypeToOffline();
				eventData.update();
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Android 8.0 及以上需以前台服务运行
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelId = "statistics_id";
			String channelName = "ReportIntentService";
			int importance = NotificationManager.IMPORTANCE_MIN;
			NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
			channel.setSound(null, null);
			channel.enableLights(false);
			channel.setSound(null, null);
			channel.enableVibration(false);
			channel.setShowBadge(false);
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(channel);
			Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
			// Notification id 1 is fixed; the channel uses minimum importance with sound, lights,
			// vibration and badge turned off.
			startForeground(1, notification);
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent is ignored.
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		Event event = null;
		try {
			// event stays null if the extra is missing or is not an Event; the add handlers then
			// return without doing anything.
			event = (Event) intent.getSerializableExtra("event_data");
		} catch (Exception e) {
		}

		// Actions not listed below fall through and do nothing.
		switch (action) {
		case ACTION_STARTUP:
			scheduleDelayDataPolling();
			transformDelayDataToOffline();
			// The standard report runs after the delay data has been converted, and the offline
			// report runs last so that its emptiness check sees what is left.
			reportCacheDataByStandardStrategy();
			reportCacheDataByOfflineStrategy();
			break;
		case ACTION_REPORT_DELAY:
			reportCacheDataByDelayStrategy();
			break;
		case ACTION_ADD_CACHE_EVENT:
			addCacheData(event);
			break;
		case ACTION_ADD_INSTANT_EVENT:
			addInstantData(event);
			break;
		case ACTION_REPORT_OFFLINE:
			// Event data is reported before model data, and each step runs its own emptiness
			// check.
			reportCacheDataByOfflineStrategy();
			reportOfflineModelData();
			break;
		case ACTION_REPORT_MODEL:
			try {
				// A missing or wrong-typed extra is caught together with any reporting failure,
				// and the request is dropped.
				ModelEntity modelEntity = (ModelEntity) intent.getSerializableExtra("model_data");
				reportOnlineModelData(modelEntity);
			} catch (Exception e) {
			}
			break;
		}
	}
}
