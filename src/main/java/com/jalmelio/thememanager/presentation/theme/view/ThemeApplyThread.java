/*
 * Applies a downloaded theme on a background thread. It tells the launcher to close, then builds
 * one bundle with the theme's package, file path and locker flag, logs how a bundled font was
 * handled and broadcasts the change. An applyable theme goes to the launcher package as a sticky
 * broadcast; a local theme also sends a plain broadcast with locker extras. The applying flag
 * stays set for the whole run and is cleared in finally.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.pojo.ThemePOJO;

class ThemeApplyThread extends Thread {

    final ThemePOJO theme;
    final ThemeDownloadView downloadView;
    ThemeApplyThread(ThemeDownloadView themedownloadview, ThemePOJO themepojo)
    {
        super();
        downloadView = themedownloadview;
        theme = themepojo;
    }

    public void run()
    {
        try{
            Intent intent;
            Intent intent2;
            intent = null;
            downloadView.applying = true;
            ThemeDownloadView.notifyLauncherClose(downloadView.getContext());
            Bundle bundle = new Bundle();
            bundle.putString("theme_package", theme.packageName);
            bundle.putString("current_theme_path", theme.filePath);
            bundle.putBoolean("isLocker", downloadView.isLocalTheme);
            // Only themes with a font id reach this part. The font path joins the bundle only when
            // a path exists and showRewardVideo is true; the other cases just log which one
            // occurred.
            if(!TextUtils.isEmpty(theme.fontId)){
                if(!TextUtils.isEmpty(downloadView.fontPath) && downloadView.showRewardVideo){ //勾选字体
                    bundle.putString("font_path", downloadView.fontPath);
                    MxStatisticsAgent.onEvent("Font_Theme_Applied_XDX", "option", "FontChecked");
                } else if(!TextUtils.isEmpty(downloadView.fontPath) && !downloadView.showRewardVideo){ //下了字体，但未勾选
                    MxStatisticsAgent.onEvent("Font_Theme_Applied_XDX", "option", "FontDwonedUncheck");
                } else if(TextUtils.isEmpty(downloadView.fontPath)){ //未下载字体
                    MxStatisticsAgent.onEvent("Font_Theme_Applied_XDX", "option", "NoDownFont");
                }
            }

            if(downloadView.isApplyable)
            {
                intent2 = new Intent();
                intent2.putExtras(bundle);
                intent2.setPackage("com.jalmelio.launcher");
                intent2.setAction("vlocker_change_theme_for_launcher");
                // Any earlier sticky copy is removed first, so a receiver only sees the newest
                // theme change.
                downloadView.getContext().removeStickyBroadcast(intent2);
                downloadView.getContext().sendStickyBroadcast(intent2);
                Log.e("kevint", "send========VLOCKER_CHANGE_THEME_FOR_LAUNCHER===");
                MxStatisticsAgent.onEvent("TM_Times_BeApplied_XDX");
            }else {
                intent2 = intent;
            }

            // intent stays null unless the launcher broadcast was sent, and that decides whether
            // the final jump below runs.
            intent = intent2;

            if(downloadView.isLocalTheme)
            {
                intent2 = new Intent();
                // These extras go into the shared bundle after its contents were copied into the
                // launcher intent. The launcher broadcast lacks them, but jumpToLauncher gets the
                // bundle with them.
                bundle.putString("drawable_level", theme.drawable_level);
                bundle.putInt("vlocker_color", theme.vlocker_color);
                bundle.putInt("isLockerWidget", theme.isLockerWidget);
                intent2.putExtras(bundle);
                intent2.setAction("vlocker_locker_change_theme_bg");
                downloadView.getContext().sendBroadcast(intent2);
            }


            if(intent != null)
            {
                // The one-second wait blocks this background thread; then the sticky broadcast is
                // withdrawn and the launcher opened with the bundle.
                SystemClock.sleep(1000L);
                downloadView.getContext().removeStickyBroadcast(intent);
                ThemeDownloadView.jumpToLauncher(downloadView.getContext(), bundle);
            }
        }finally{
            downloadView.applying = false;
        }

    }
}
