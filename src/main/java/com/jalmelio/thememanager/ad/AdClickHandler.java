package com.jalmelio.thememanager.ad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ad.model2.AdItem;

import com.jalmelio.sdk.modload.core.DownloadManagerImpl;
import com.jalmelio.sdk.modload.domain.DownloadInfo;

import java.io.File;

/**
 * What a click on an ad does: the action of its jump type (midpage or pop-up dialog), else the
 * ad's own click (report, app download, intent), then its page on the H5 ad page.
 */
public class AdClickHandler {

    public static void onAdClick(Context context, AdItem ad, View view, String from) {
        if (context == null || ad == null) {
            return;
        }
        AdClickAction action = AdFactory.create(ad.getJumpType(), ad.subtype == null ? "" : ad.subtype);
        if (action != null) {
            action.performAction(context, ad, view);
            return;
        }
        // An intent ad throws when the app it opens is missing; its url is opened instead.
        boolean handled = true;
        try {
            ad.onClicked(view);
        } catch (Throwable t) {
            t.printStackTrace();
            handled = false;
        }
        String greenType = ad.getGreenType();
        if ("html".equals(greenType)) {
            openPage(context, ad.getContent(), "htmldata", from);
        } else if (!"app".equals(greenType) && !("intent".equals(greenType) && handled)
                && !TextUtils.isEmpty(ad.getTargetUrl())) {
            openPage(context, ad.getTargetUrl(), "url", from);
        }
    }

    private static void openPage(Context context, String url, String loadType, String from) {
        Intent intent = new Intent(context, OpenActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("loadType", loadType);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Downloads an app through the modload downloader into the app's download folder; its status
     * broadcasts reach DownloadReceiver.
     */
    public static void downloadApp(Context context, String id, String name, String url, String packageName) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String fileName = (TextUtils.isEmpty(packageName) ? id : packageName) + ".apk";
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        DownloadManagerImpl.getInstance(context).download(
                new DownloadInfo(id, url, file.getPath(), packageName, name));
    }

    /**
     * The first EditText in the tree, depth first, or null.
     */
    public static View findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True on a device without a WebView, where no page script can call the app.
     */
    public static boolean isGreenWebDevice(Context context) {
        return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }
}
