package com.jalmelio.sdk.statistics.event.scheduler.delay;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.jalmelio.sdk.statistics.Logger;
import com.jalmelio.sdk.statistics.ReportIntentService;
import com.jalmelio.sdk.statistics.StatisticsConfig;

/**
 * 定时轮询延迟事件：每小时发一次 ACTION_REPORT_DELAY，上报延迟时间已到的事件。
 */
public class DelayDataScheduler {

    public void schedule() {
        Logger.d("mx_statistics", "DelayDataScheduler.schedule()");
        Context context = StatisticsConfig.getContext();
        Intent intent = new Intent(context, ReportIntentService.class);
        intent.setAction(ReportIntentService.ACTION_REPORT_DELAY);
        intent.setPackage(context.getPackageName());
        try {
            // The same request code each start, so a new schedule replaces the old one. The alarm
            // mostly fires in the background, where Android 8+ only lets a foreground service start.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? PendingIntent.getForegroundService(context, 1, intent, flags)
                    : PendingIntent.getService(context, 1, intent, flags);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, pendingIntent);
        } catch (Exception e) {
        }
    }
}
