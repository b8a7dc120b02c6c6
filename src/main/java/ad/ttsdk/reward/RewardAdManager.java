/*
 * Starts a reward video load, and RewardVideoLoader shows the result at once. Invalid requests
 * return silently without calling the callback, and exceptions are only printed. Each load resets
 * the static clickPending flag, and RewardInteractionListener clears it after the first reported
 * click.
 */
package ad.ttsdk.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

import ad.listener.VideoAdListener;
import ad.ttsdk.TTAdHolder;
import app.ad.splash.SplashAdItem;

public class RewardAdManager {
    /**
     * Shared by every load and listener, so overlapping reward loads share one click-report
     * allowance.
     */
    static boolean clickPending = true;

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideo(Activity activity, SplashAdItem request, VideoAdListener callback) {
        try {
            TTAdManager ttAdManager = TTAdHolder.getAdManager();
            if (ttAdManager == null || request == null || TextUtils.isEmpty(request.appId) || TextUtils.isEmpty(request.codeId)) {
                return;
            }
            ttAdManager.requestPermissionIfNecessary(activity);
            TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(request.codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1200, 1600)
                     .setUserID("")
                    .setOrientation(1)//1为竖屏，2位横屏
                    .build();
            clickPending = true;
            mTTAdNative.loadRewardVideoAd(adSlot, new RewardVideoLoader(callback, request, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
