/*
 * Keeps the ad SDK's ready state as a boolean in the "ad_preferences" SharedPreferences, which
 * GdtInitService sets after its init. showSplashAd, like GdtNewsLoader, checks the flag first.
 * When the flag is missing, it reports a no-ad outcome and starts GdtInitService, so only a later
 * call can show an ad.
 */
package com.jalmelio.gdlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

import ad.listener.AdInteractionListener;

public class GdtAdUtils {



    /**
     * On API 14 and above, MODE_MULTI_PROCESS makes the preferences file reload when it is
     * reopened, so a flag committed by another process is seen here. Below 14 the mode is 0.
     */
    public static int getPrefsMode() {
        int mode = 0;
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                mode = Context.MODE_MULTI_PROCESS;
            }
        } catch (Exception e) {
        }
        return mode;
    }

    /**
     * Starts GdtInitService with the package fixed to "com.jalmelio.launcher"; any Exception or
     * Error from startService is swallowed.
     */
    public static void startInitService(Context context) {
        try {
            Intent intent = new Intent(context, GdtInitService.class);
            intent.setPackage("com.jalmelio.launcher");
            context.startService(intent);
        }catch (Exception e){}catch (Error e){}
    }

    /**
     * commit writes synchronously, so the flag is stored by the time this returns.
     */
    public static void markGdtInitialized(Context context) {
        context.getSharedPreferences("ad_preferences", getPrefsMode())
                .edit().putBoolean("gdt_init", true).commit();
    }

    public static boolean isGdtInitialized(Context context) {
        return context.getSharedPreferences("ad_preferences", getPrefsMode())
                .getBoolean("gdt_init", false);
    }

    public static void showSplashAd(Activity activity, GdtAdSlot slot, ViewGroup beWith, View skipView
            , AdInteractionListener callback){
        try {
            // Without the flag, onAdRewarded(slot) is the same call SplashListenerAdapter makes on
            // onNoAD, so the caller sees a no-ad outcome while the init service starts.
            if (!GdtAdUtils.isGdtInitialized(activity)) {
                if(callback!=null){
                    callback.onAdRewarded(slot);
                }
                GdtAdUtils.startInitService(activity);
                return;
            }
            // A missing slot or container, or an empty appId or posId, returns without any
            // callback.
            if(slot==null || beWith==null || TextUtils.isEmpty(slot.appId) || TextUtils.isEmpty(slot.posId)){
                return;
            }
            // Creating SplashAD starts the request; later events reach callback through
            // SplashListenerAdapter.
            new SplashAD(activity,beWith,skipView,slot.appId,slot.posId,new SplashListenerAdapter(callback,slot),0);
        }catch (Exception e){}catch (Error e){}
    }
}
