/*
 * Requests a single feed ad from the SDK and reports to an AdLoadListener within an eight-second
 * limit. loadFeed validates the request, posts a delayed message to TimeoutHandler and hands a
 * FeedLoadListener to the SDK; both helpers read this loader's listener, timedOut flag and message
 * code. SDK errors, delivered ads and thrown exceptions cancel that message. Once the message
 * fires, timedOut suppresses late results.
 */
package ad.ttsdk.feed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

import ad.listener.AdLoadListener;
import ad.ttsdk.TTAdHolder;
import app.ad.loader.base.LoaderContainer;
import app.ad.splash.SplashAdItem;
import com.jalmelio.golden.util.AdStatUtil;

public class FeedAdLoader extends LoaderContainer {
    Context context;
    AdLoadListener listener;
    /**
     * Reset only by the constructor, so after one timeout this instance stays silent.
     */
    boolean timedOut = false;
    final int TIMEOUT_WHAT = 787;
    final int TIMEOUT_TIME = 8000;//ms
    /**
     * Built through Handler's no-argument constructor, so the loader must be created on a thread
     * with a Looper.
     */
    Handler timeoutHandler = new TimeoutHandler(this);

    public FeedAdLoader(Context context, AdLoadListener listener) {
        this.context = context;
        this.listener = listener;
        this.timedOut = false;
    }

    /** 加载feed广告 */
    public void loadFeed(SplashAdItem request) {
        try {
            AdStatUtil.log("load ttad native default-->" + System.currentTimeMillis(), context);
            TTAdManager ttAdManager = TTAdHolder.getAdManager();
            TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
            // Returns before the timeout is armed, so invalid requests report an error directly.
            if (mTTAdNative == null || request == null || TextUtils.isEmpty(request.appId) || TextUtils.isEmpty(request.codeId)) {
                if (listener != null && !timedOut)
                    listener.onError(0, "ttad native invalid request");
                return;
            }

            // Armed only after validation, so invalid requests never trigger a timeout error.
            timeoutHandler.sendEmptyMessageDelayed(TIMEOUT_WHAT, TIMEOUT_TIME);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(request.codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 300)
                    .setAdCount(1)
                .build();

            mTTAdNative.loadFeedAd(adSlot, new FeedLoadListener(this, request));
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null && !timedOut)
                listener.onError(0, "ttad native load Exception");
            timeoutHandler.removeMessages(TIMEOUT_WHAT);
        }
    }

}
