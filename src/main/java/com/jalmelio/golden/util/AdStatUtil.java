package com.jalmelio.golden.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import ad.model2.AdItem;
import ad.report.store.NativeDataStore;
import ad.report.store.ReportFacade;
import report.callbacks.AdInfo;

import com.google.gson.Gson;
import com.jalmelio.thememanager.ad.AdClickHandler;
import com.jalmelio.thememanager.utils.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the ad module: logging, the ad list url, report encodings, the ad show/click events
 * of the report batch, click debouncing and app checks.
 */
public class AdStatUtil {
    private static final String TAG = "AdStatUtil";
    /**
     * Clicks closer together than this count as one.
     */
    private static final long FAST_CLICK_MS = 800;
    private static long lastClickTime;

    public static void log(String message, Context context) {
        Log.d(TAG, message);
    }

    public static void record(String tag, String message, Context context) {
        Log.d(tag, message);
    }

    /**
     * The ad list of one place on the ad server; ListAdLoader appends keyword, index, count,
     * position and extra.
     */
    public static String getListUrl(Context context, String placeId) {
        String host = AdConfig.isTestEnvironment(context) ? "http://test.ads.example/" : "http://ads.example/";
        return host + "json.php?do=Ad.List&id=" + placeId;
    }

    /**
     * URL-safe Base64 of the UTF-8 text, without line breaks; null or empty gives "". The server
     * reads it back with a plain Base64 decode.
     */
    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * A text or url as one URL-encoded query value; null gives "".
     */
    public static String encodeForReport(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static List<AdInfo> toAdInfos(List<AdItem> ads) {
        return new ArrayList<AdInfo>(ads);
    }

    /**
     * Queues a "show" or "click" event of the item in the ad report batch. A click sends the batch
     * at once, so the shows before it go out with it.
     */
    public static void reportEvent(Context context, String action, AdItem item) {
        if (context == null || item == null) {
            return;
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("action", action);
        event.put("id", item.getId());
        event.put("uuid", item.uuid);
        event.put("type", item.getAdtype());
        event.put("subtype", item.subtype);
        event.put("adsource", item.getDataSource());
        event.put("name", item.getReportName());
        event.put("refer", item.getReportRefer());
        event.put("time", System.currentTimeMillis() / 1000);
        String common = NativeDataStore.buildCommonParams(context, item.posTag, item.getDataSource(), "");
        ReportFacade.enqueueReport(context, new Gson().toJson(event), common);
        if ("click".equals(action)) {
            ReportFacade.flushReports(context);
        }
    }

    /**
     * True when the previous click was less than 800 ms ago; the click is still noted.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime > 0 && now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    /**
     * A string meta-data value of the application (numbers come back as text), or "".
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        return DeviceUtils.isPackageInstalled(packageName, context);
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && list.size() > 0;
    }

    /**
     * The package of the app that opens the url: the default one, else the first that can; ""
     * when none can.
     */
    public static String getBrowserPackage(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            PackageManager pm = context.getPackageManager();
            ResolveInfo preferred = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (preferred != null && preferred.activityInfo != null
                    && !"android".equals(preferred.activityInfo.packageName)) {
                return preferred.activityInfo.packageName;
            }
            List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0 && list.get(0).activityInfo != null) {
                return list.get(0).activityInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens the app store page of the package; does nothing without a package or a store.
     */
    public static void openMarket(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * Listens for the download broadcasts of the item's package.
     */
    public static DownloadReceiver registerReceiver(Context context, AdItem item) {
        DownloadReceiver receiver = new DownloadReceiver(item);
        IntentFilter filter = new IntentFilter("com.jalmelio.sdk.modload.CALLBACK");
        if (Build.VERSION.SDK_INT >= 33) {
            context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
        return receiver;
    }

    /**
     * Reports the download of an app ad and starts it.
     */
    public static void startDownload(Context context, AdItem item) {
        AdClickReporter.report(2, context, item);
        AdClickHandler.downloadApp(context, item.getId(), item.getTitle(), item.getDownloadUrl(),
                item.getPackageName());
    }
}
