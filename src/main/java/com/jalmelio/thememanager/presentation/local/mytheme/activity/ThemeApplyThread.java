/*
 * Applies the chosen theme off the UI thread by broadcasting the theme's settings to the launcher
 * and locker. It marks the activity busy, notifies the launcher through ThemeDownloadView, packs
 * theme fields and checkbox choices into one Bundle, and sends it to each checked target. It then
 * reports stay time and, if the launcher was a target, waits a second and jumps there. The busy
 * flag is cleared in finally, so even a failing run lets a later apply start.
 */
package com.jalmelio.thememanager.presentation.local.mytheme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.font.utils.FontDownloadHelper;
import com.jalmelio.thememanager.presentation.theme.view.ThemeDownloadView;

class ThemeApplyThread extends Thread {

    final LocalThemeDetailActivity activity;

    ThemeApplyThread(LocalThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        try {
            activity.applying = true;
            ThemeDownloadView.notifyLauncherClose(activity);
            Bundle b = new Bundle();
            // activity.theme must be non-null; both callers of startApplyingTheme check it first.
            b.putString("theme_package", activity.theme.packageName);
            b.putString("current_theme_path", activity.theme.filePath);
            b.putString("drawable_level", activity.theme.drawable_level);
            b.putInt("vlocker_color", activity.theme.vlocker_color);
            b.putInt("isLockerWidget", activity.theme.isLockerWidget);
            b.putBoolean("isLocker", activity.vlockerCheckBox.isChecked());
            b.putString("theme_tag", activity.theme.tag);

            // Font handling only applies to themes with a fontId. Only the first branch changes
            // the bundle, adding font_path when the box is checked and the file exists. The other
            // two just record why no font was sent.
            if (activity.fontCheckBox != null && !TextUtils.isEmpty(activity.theme.fontId)) {
                if (!TextUtils.isEmpty(activity.fontPath)
                        && activity.fontCheckBox.isChecked()
                        && FontDownloadHelper.fileExists(activity.fontPath)) {
                    b.putString("font_path", activity.fontPath);
                    MxStatisticsAgent.onEvent("Font_Theme_Applied_XDX", "option", "FontChecked");
                } else if (!TextUtils.isEmpty(activity.fontPath)
                        && !activity.fontCheckBox.isChecked()
                        && FontDownloadHelper.fileExists(activity.fontPath)) {
                    MxStatisticsAgent.onEvent("Font_Theme_Applied_XDX", "option",
                            "FontDwonedUncheck");
                } else if (TextUtils.isEmpty(activity.fontPath)|| !FontDownloadHelper.fileExists(
                        activity.fontPath)) {
                    MxStatisticsAgent.onEvent("Font_Theme_Applied_XDX", "option",
                            "NoDownFont");
                }
            }
            Intent launcherIntent = null;
            if (activity.launcherCheckBox != null && activity.launcherCheckBox.isChecked()) {
                launcherIntent = new Intent();
                launcherIntent.putExtras(b);
                launcherIntent.setPackage("com.jalmelio.launcher");
                launcherIntent.setAction("vlocker_change_theme_for_launcher");
                // Any sticky copy matching this intent is removed before this one is sent.
                activity.removeStickyBroadcast(launcherIntent);
                activity.sendStickyBroadcast(launcherIntent);
                Log.e("tomw", "send========VLOCKER_CHANGE_THEME_FOR_LAUNCHER===");

                MxStatisticsAgent.onEvent("TM_Times_BeApplied_XDX");
            }
            if (activity.vlockerCheckBox != null && activity.vlockerCheckBox.isChecked()) {
                Intent vlockIntent = new Intent();
                vlockIntent.putExtras(b);
                vlockIntent.setAction("vlocker_locker_change_theme_bg");//应用锁屏
                // The locker gets the same bundle as a normal broadcast, with isLocker taken from
                // its checkbox.
                activity.context.sendBroadcast(vlockIntent);
            }
            ChannelPathTracker.reportStayTime();
            //Jump to Launcher if necessary.
            if (launcherIntent != null) {
                // After a one-second pause, the sticky launcher intent is removed again before
                // jumping to the launcher with the bundle.
                SystemClock.sleep(1000);
                activity.removeStickyBroadcast(launcherIntent);
                ThemeDownloadView.jumpToLauncher(activity, b);
            }
        } finally {
            activity.applying = false;
        }
    }
}
