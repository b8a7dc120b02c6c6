/*
 * Receives SDK interaction events for a view registered by NativeAdWrapper.onExposured and turns
 * them into click and impression reports on that wrapper.
 */
package ad.ttsdk.feed;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import com.jalmelio.golden.util.AdClickReporter;
import com.jalmelio.golden.util.AdStatUtil;

class NativeAdInteractionListener implements TTNativeAd.AdInteractionListener {
    final NativeAdWrapper nativeAd;
    final View view;

    NativeAdInteractionListener(NativeAdWrapper ad, View v) {
        nativeAd = ad;
        view = v;
    }

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            // Both click kinds pass the registered view, not the SDK's argument, so reports use
            // the view given at registration.
            nativeAd.onClicked(NativeAdInteractionListener.this.view);
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            nativeAd.onClicked(NativeAdInteractionListener.this.view);
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            // isShown limits the impression report to at most once per wrapper, and it runs only
            // when id and posTag are set.
            if (!nativeAd.isShown && !TextUtils.isEmpty(nativeAd.id) && !TextUtils.isEmpty(nativeAd.posTag)) {
                AdClickReporter.report(0, view.getContext(), nativeAd);
                AdStatUtil.reportEvent(view.getContext(), "show", nativeAd);
                nativeAd.isShown = true;
            }
        }
    }
