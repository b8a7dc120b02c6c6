/*
 * Starts a splash ad request through the TTAdNative SDK. The result goes to a SplashLoadListener,
 * which places the ad in the given container and forwards events to the caller's listener.
 */
package app.ad.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import ad.ttsdk.TTAdHolder;
import ad.listener.AdInteractionListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class SplashAdLoader {
    public static void loadSplashAd(Activity activity, SplashAdItem adItem, final ViewGroup container, AdInteractionListener l) {
        try {
            TTAdNative ttAdNative = TTAdHolder.getAdManager().createAdNative(activity);
            // A missing SDK instance, item, container, appId or codeId ends the call silently,
            // without calling the listener.
            if (ttAdNative == null || adItem == null || container == null || TextUtils.isEmpty(adItem.appId) || TextUtils.isEmpty(adItem.codeId)) {
                return;
            }
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adItem.codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1200, 1600)
                    .build();
            // 5000 is passed as the SDK's load timeout. Any Exception or Error thrown in this
            // method is swallowed, so those failures also leave the listener uncalled.
            ttAdNative.loadSplashAd(adSlot, new SplashLoadListener(l, adItem, container),5000);
        } catch (Exception e) {

        } catch (Error e) {

        }
    }
}
