// Stand-in for the Baidu Mobads ad SDK (not served): a splash ad; it answers "no ad" through onAdFailed, later on the main looper.
package com.baidu.mobads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    public SplashAd(Activity activity, ViewGroup container, SplashAdListener listener, String placeId, boolean canClick) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }
}
