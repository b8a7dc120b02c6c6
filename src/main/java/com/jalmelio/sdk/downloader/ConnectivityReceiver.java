package com.jalmelio.sdk.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.jalmelio.sdk.downloader.utils.LogUtils;
import com.jalmelio.sdk.downloader.utils.NetworkUtils;

/**
 * Registered when a task was stopped by a network loss; once the network is back it asks the
 * service to resume the auto-stopped tasks and unregisters itself.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private static final String TAG = ConnectivityReceiver.class.getName();

    private static ConnectivityReceiver sReceiver;

    public static synchronized void start() {
        if (sReceiver != null) {
            return;
        }
        sReceiver = new ConnectivityReceiver();
        Config.getContext().registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static synchronized void stop(Context context) {
        if (sReceiver != null) {
            context.unregisterReceiver(sReceiver);
            sReceiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        LogUtils.d(TAG, "onReceive() network available");
        stop(Config.getContext());
        Intent resume = new Intent(Config.getContext(), DownloadService.class);
        resume.setAction(DownloadService.ACTION_RESUME_TASK_AUTO_STOPPED);
        resume.setPackage(Config.getContext().getPackageName());
        Config.getContext().startService(resume);
    }
}
