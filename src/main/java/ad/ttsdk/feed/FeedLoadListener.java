/*
 * Adapts the SDK's feed callbacks for FeedAdLoader. Errors are forwarded unless the load already
 * timed out, and loaded ads are wrapped one-to-one in NativeAdWrapper before they reach the
 * loader's listener.
 */
package ad.ttsdk.feed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import ad.model2.AdItem;
import app.ad.splash.SplashAdItem;

import java.util.ArrayList;
import java.util.List;

class FeedLoadListener implements TTAdNative.FeedAdListener {
    final SplashAdItem request;
    final FeedAdLoader owner;

    FeedLoadListener(FeedAdLoader loader, SplashAdItem req) {
        this.owner = loader;
        this.request = req;
    }

    @Override
    public void onError(int code, String message) {
        if (owner.listener != null && !owner.timedOut)
            owner.listener.onError(code, message);
        owner.timeoutHandler.removeMessages(owner.TIMEOUT_WHAT);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ttFeedAds) {
        // A null or empty result returns without cancelling the timeout, so the caller later gets
        // the timeout error instead.
        if (ttFeedAds == null || ttFeedAds.size() <= 0 || owner.timedOut) {
            return;
        }

        List<AdItem> adItems = new ArrayList<>();
        for (int i = 0; i < ttFeedAds.size(); i++) {
            NativeAdWrapper nativeAd = new NativeAdWrapper(ttFeedAds.get(i), request);
            adItems.add(nativeAd);
        }

        // Cancelled after delivery, so the timeout cannot fire once ads were handed over.
        if (owner.listener != null)
            owner.listener.onADLoaded(adItems);
        owner.timeoutHandler.removeMessages(owner.TIMEOUT_WHAT);
    }

}
