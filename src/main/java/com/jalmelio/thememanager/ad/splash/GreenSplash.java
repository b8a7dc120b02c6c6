/*
 * Drives one splash screen from the ad request to its end. The constructor inflates the views and
 * gives an AdLoadTask a request with AdRequestCallback as listener, which either stores the list
 * and calls showAdList or falls back to loadDefaultSplash. Each ad gets a per-type listener that
 * calls onAdPresented on success and tryNextAd on failure, walking adList by adIndex. Timing runs
 * through SplashHandler messages, and the outcome reaches the LifecycleSink as onAdPresent,
 * onAdClick, onAdDismissed or onAdFailed; the listener classes read and change these fields
 * directly.
 */
package com.jalmelio.thememanager.ad.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirovik.gold.bean.MxUrlNativeInfo;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.thememanager.ad.AdParams;
import com.jalmelio.thememanager.utils.LogUtils;

import ad.listener.AdLoadListener;
import ad.model2.AdItem;
import app.config.DrawableIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.SplashConfig;
import report.callbacks.LifecycleSink;
import app.ads.parse.AdDisplay;
import app.ad.request.AdLoadTask;
import app.ad.request.AdRequestParams;

import java.util.List;

/**
 * Builds the splash view, requests a list of ads and shows them in order. It falls back to a
 * configured default image, or ends the splash through onAdFailed via message 1088.
 */
public class GreenSplash {
    Activity activity;
    AdParams params;
    ViewGroup rootView;//启动页根视图
    FrameLayout splashFrame;
    RelativeLayout adContainer;
    FrameLayout skipContainer;
    TextView skipButton;
    FrameLayout logoLayout;
    RecyclingImageView logoView;
    RecyclingImageView adMarkView;
    View veilView;//透明层

    /**
     * Timeout after showAdList before skipMessage fails the splash, unless onAdPresented removes
     * it first.
     */
    final int delayMs = 3000;
    /**
     * These four values are matched as literals in SplashHandler, so change both places together.
     */
    final int skipMessage = 1088;
    final int countdownMessage = 1089;
    final int showSkipMessage = 1090;
    final int fadeMessage = 1091;

    /**
     * Both start at params.getSkipCounter(); the countdown lowers only remainingSeconds, and
     * comparing the two tells SplashHandler which tick is the first.
     */
    int totalSeconds;
    int remainingSeconds;
    int adIndex = 0;
    int logoRes = 0;
    int logoShortRes = 0;

    /**
     * Ad now on screen, also set to the default splash item so tryNextAd can recognise it; null
     * when loadDefaultSplash ended the splash instead.
     */
    AdItem currentAd;
    /**
     * Set only by onADLoaded with a non-empty list, so it is null until a successful load.
     */
    List<AdItem> adList;

    LifecycleSink callback;
    @SuppressLint("HandlerLeak")
    Handler handler = new SplashHandler(this);


    public GreenSplash(Activity context, String placeId, AdParams params, LifecycleSink sink) {
        LogUtils.log("kevint", "GreenSplash=placeId=" + placeId + ",\nparam=" + params);

        activity = context;
        callback = sink;
        this.params = params;
        totalSeconds = this.params.getSkipCounter();
        remainingSeconds = totalSeconds;

        // Theme 12802 uses the browser logos and 13826 leaves both logo ids at 0; any other theme
        // uses the manager logos.
        if (this.params.getTheme() == 12802) {
            logoRes = DrawableIds.browser_logo;
            logoShortRes = DrawableIds.browser_logo_short;

        } else if (this.params.getTheme() == 13826) {
            // no start logo for this theme
        } else {
            logoRes = DrawableIds.manager_start_logo;
            logoShortRes = DrawableIds.manager_start_logo_short;
        }
        // Views are built before the request because every load path draws into splashFrame.
        initViews(activity);

        final AdLoadListener adLoadListener = new AdRequestCallback(this);
        AdRequestParams mAdParams = new AdRequestParams();
        mAdParams.setAdId(placeId);
        mAdParams.setKeywords(this.params.getKeyword());
        mAdParams.setPriority(this.params.getTabIndex());
        mAdParams.setPosition(this.params.getFactoryFlag());
        mAdParams.setCount(this.params.getLimit());
        mAdParams.setWidth(this.params.getPage());
        mAdParams.setChannel(this.params.getUid());

        final AdLoadTask adLoadTask = new AdLoadTask(context, mAdParams, adLoadListener);
        adLoadTask.release();
    }


    private void loadTtAd(AdItem ad) {
        AdDisplay.showTtSdk(activity, ad, splashFrame, new TtAdListener(this));
    }

    private void showAd(AdItem splashAd) {
        if (splashAd == null) {
            return;
        }
        currentAd = splashAd;
        splashFrame.removeAllViews();

        LogUtils.log("kevint", "loadWhichSplash=currentAd.type=" + currentAd.type);
        // A type outside these four gets no view and no listener.
        if ("ade".equals(currentAd.type)) {
            loadAdeAd(currentAd);
        } else if ("baidu".equals(currentAd.type)) {
            loadBaiduAd(currentAd);
        } else if ("dianou".equals(currentAd.type)) {
            loadDianouAd(activity, currentAd);
        } else if ("ttsdk".equals(currentAd.type)) {
            handler.sendEmptyMessageDelayed(20, 500);
            loadTtAd(currentAd);
        }
    }

    void tryNextAd(List<AdItem> adItems) {
        // The default splash is the dianou item titled mxdianou; its failure stops here, so
        // loadDefaultSplash is not run again for it.
        if (currentAd != null && "dianou".equals(currentAd.type) && "mxdianou".equals(currentAd.getTitle())) {
            return;
        }
        // Example with three ads: failures move adIndex from 0 to 1 to 2, and the third failure
        // makes it 3, which is not below the size, so the default splash is loaded.
        adIndex++;
        if (adItems != null && adIndex < adItems.size()) {
            AdItem splashAd = adItems.get(adIndex);
            showAd(splashAd);
        } else {
            currentAd = loadDefaultSplash(splashFrame);
        }

    }


    private void initViews(Context context) {
        // Inflating with a null parent leaves rootView detached until the caller adds the view
        // returned by getView.
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        rootView = (ViewGroup) inflater.inflate(LayoutRes.green_splash, null);

        splashFrame = (FrameLayout) rootView.findViewById(ResIds.container);
        adContainer = (RelativeLayout) rootView.findViewById(ResIds.ad_container);
        skipButton = (TextView) rootView.findViewById(ResIds.main_skip_btn);
        skipContainer = (FrameLayout) rootView.findViewById(ResIds.skip_container);
        adMarkView = (RecyclingImageView) rootView.findViewById(ResIds.splash_ad_mark);
        logoLayout = (FrameLayout) rootView.findViewById(ResIds.splash_logo_layout);
        skipContainer.setOnClickListener(new SkipClickListener(this));
        logoView = (RecyclingImageView) rootView.findViewById(ResIds.splash_logo);
        veilView = rootView.findViewById(ResIds.veil);
    }

    private void loadAdeAd(AdItem ade) {
        AdDisplay.showAde(activity, ade, splashFrame, null, new AdeAdListener(this));
    }

    public View getView() {
        return rootView;
    }

    public void showAdList(List<AdItem> ads) {
        try {
            // The 3000 ms skipMessage acts as a timeout: if no ad is presented in time, onAdFailed
            // ends the splash.
            Message msg = handler.obtainMessage(skipMessage);
            handler.sendMessageDelayed(msg, delayMs);

            if (ads != null && adIndex < ads.size()) {
                AdItem splashAd = ads.get(adIndex);
                showAd(splashAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final void onAdPresented(AdItem target, int type, int flag) {
        if (target != null && currentAd != null) {
            if (callback != null) {
                callback.onAdPresent(params);
            }
            if (!TextUtils.isEmpty(currentAd.getAdMark())) {
                adMarkView.setImageUrl(currentAd.getAdMark());
            }

            // Removing the pending timeout keeps onAdFailed from firing once an ad is showing.
            handler.removeMessages(skipMessage);
            // Only dianou ads, the default image included, get the countdown that ends in
            // onAdDismissed; other ads end through their listener's onDismiss or the skip area.
            if ("dianou".equals((target).type)) {
                Message msg = handler.obtainMessage(countdownMessage);
                handler.sendMessage(msg);
            }
            handler.sendEmptyMessageDelayed(fadeMessage, 500);
            if ("dianou".equals((target).type) || "baidu".equals((target).type)) {
                if (handler != null) {
                    handler.sendEmptyMessage(showSkipMessage);
                }
            }
            currentAd.onExposured(splashFrame);
        }

    }

    private void loadDianouAd(Context context, AdItem ad) {
        if (ad == null) {
            return;
        }
        try {
            new GifAdView(activity, (ad), splashFrame, new NativeAdListener(this));
        } catch (Exception e) {
        }

    }

    private void loadBaiduAd(AdItem baidu) {
        AdDisplay.showBaidu(activity, baidu, splashFrame, new BaiduAdListener(this));
    }


    /**
     * Returns the default image item it built, or null when it asked SplashHandler to fail the
     * splash through skipMessage; callers store the result as currentAd.
     */
    AdItem loadDefaultSplash(ViewGroup splashFrame) {
        // Themes 12802 and 13826 have no default image and fail at once.
        if (params.getTheme() == 12802 || params.getTheme() == 13826) {
            Message msg = handler.obtainMessage(skipMessage);
            handler.sendMessage(msg);
        } else {
            String url = null;
            MxUrlNativeInfo mxUrlBean = null;
            try {
                url = SplashConfig.getSplashLogo(activity);
                LogUtils.log("kevint", "loadDefaultSplash=url=" + url);
                if (url != null && url.length() > 5) {
                    mxUrlBean = new MxUrlNativeInfo();
                    mxUrlBean.type = "dianou";
                    mxUrlBean.imgurl = url;
                    mxUrlBean.url = SplashConfig.getSplashAdLink(activity);
                    // A link of at least five characters makes the item a url subtype; otherwise
                    // it is only an image.
                    if (!TextUtils.isEmpty(mxUrlBean.url) && mxUrlBean.url.length() >= 5) {
                        mxUrlBean.subtype = "url";
                    } else {
                        mxUrlBean.subtype = "img";
                    }
                    mxUrlBean.commtype = 0;
                    mxUrlBean.jumptype = "nothing";
                    // The mxdianou title is how tryNextAd and SplashHandler recognise the default
                    // image.
                    mxUrlBean.title = "mxdianou";
                    loadDianouAd(activity, mxUrlBean);
                } else {
                    Message msg = handler.obtainMessage(skipMessage);
                    handler.sendMessage(msg);
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mxUrlBean;
        }
        return null;
    }
}
