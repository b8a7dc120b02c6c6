/*
 * Forwards reward video playback events to the caller's VideoAdListener and files impression and
 * click reports for the request item. A show report is filed on every show where id and posTag are
 * set. Clicks rely on RewardAdManager.clickPending so that only the first bar click after a load
 * is reported.
 */
package ad.ttsdk.reward;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jalmelio.golden.util.AdClickReporter;
import com.jalmelio.golden.util.AdStatUtil;

class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoLoader owner;

    RewardInteractionListener(RewardVideoLoader loader) {
        this.owner = loader;
    }

        @Override
        public void onAdClose() {

            if (owner.callback != null) {
                owner.callback.onAdClose();
            }
        }

        @Override
        public void onAdShow() {
            if (owner.callback != null) {
                owner.callback.onAdShow();
            }
            try {
                // Unlike clicks, impressions have no one-time guard, so each onAdShow call files
                // another show report.
                if (!TextUtils.isEmpty(owner.request.id)  && !TextUtils.isEmpty(owner.request.posTag)) {
                    AdClickReporter.report(0, owner.activity, owner.request);
                    AdStatUtil.reportEvent(owner.activity, "show", owner.request);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdVideoBarClick() {
            if (owner.callback != null) {
                // Every bar click is passed to the callback as onVideoStart.
                owner.callback.onVideoStart();
            }
            if (RewardAdManager.clickPending) {
                try {
                    if (!TextUtils.isEmpty(owner.request.id)  && !TextUtils.isEmpty(owner.request.posTag)) {
                        AdClickReporter.report(1, owner.activity, owner.request);
                        AdStatUtil.reportEvent(owner.activity, "click", owner.request);
                        // Cleared only after both reports succeed; with an empty id or posTag the
                        // flag stays true.
                        RewardAdManager.clickPending = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onVideoComplete() {
            if (owner.callback != null) {
                owner.callback.onVideoComplete();
            }

        }

        @Override
        public void onVideoError() {
            if (owner.callback != null) {
                owner.callback.onVideoError();
            }
        }

        /**
         * Reward verification is ignored, so the callback never receives the reward result.
         */
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        }
    }
