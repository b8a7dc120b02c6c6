/*
 * A background thread that sends the config request for the splash screen, using the activity's
 * adUnitId, which preloadResources sets before starting it.
 */
package com.jalmelio.thememanager.presentation.entry;

import android.content.Context;

import com.jalmelio.thememanager.utils.StaticMethod;

class SplashInitThread extends Thread {
    final SplashScreenActivity activity;
    final Context context;

    SplashInitThread(SplashScreenActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        StaticMethod.sendConfigRequest(this.context, this.activity.adUnitId);
    }
}
