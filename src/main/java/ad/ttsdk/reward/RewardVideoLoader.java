/*
 * Receives the SDK's reward video load result. On error, the message goes to the callback's
 * onVideoSource. A loaded ad gets a RewardInteractionListener bound to this loader's callback,
 * request and activity, and is then shown.
 */
package ad.ttsdk.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.listener.VideoAdListener;
import app.ad.splash.SplashAdItem;

final class RewardVideoLoader implements TTAdNative.RewardVideoAdListener {
    final VideoAdListener callback;
    final SplashAdItem request;
    final Activity activity;
    RewardVideoLoader(VideoAdListener cb, SplashAdItem req, Activity context) {
        this.callback = cb;
        this.request = req;
        this.activity = context;
    }

        @Override
        public void onError(int code, String message) {
            if (callback != null) {
                callback.onVideoSource(message);
            }
        }

        @Override
        public void onRewardVideoCached() {

        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            ad.setRewardAdInteractionListener(new RewardInteractionListener(RewardVideoLoader.this));
            // Shown as soon as it loads rather than after onRewardVideoCached, which does nothing.
            ad.showRewardVideoAd(activity);

        }
    }
