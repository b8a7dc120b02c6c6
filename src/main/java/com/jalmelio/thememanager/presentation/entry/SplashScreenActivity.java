/*
 * The launch screen that routes the user onward. A forced upgrade goes straight to HomeActivity,
 * and an account screen saved in preferences is reopened. Otherwise a splash ad is shown, with a
 * five-second fallback to Home. The handler timeout, SplashScreenAdListener and onResume all end
 * in goHome; the adDismissed flag and the clearing of the handler keep Home from opening twice.
 * onCreate also starts background setup: recommended ads, a locker update check, a config request
 * thread and, for launcher starts, the dislike-tags screen.
 */
package com.jalmelio.thememanager.presentation.entry;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.config.AnimResources;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config2.ChannelConfigLoader;
import app.theme.store.LockerUpdater;
import app.theme.store.RecommendAdHelper;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.ui.activities.AccountBindPhoneActivity;
import com.jalmelio.mxauth.account.ui.activities.ForgetPasswordActivity;
import com.jalmelio.mxauth.account.ui.activities.RegisterActivity;
import com.jalmelio.mxauth.account.ui.activities.ResetPasswordByPhoneActivity;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.ad.AdParams;
import com.jalmelio.thememanager.ad.AdSdkKeys;
import com.jalmelio.thememanager.ad.splash.GreenSplash;
import com.jalmelio.thememanager.misc.downapp.manager.UpgradeManager;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.presentation.tags.DisLikeTagsActivity;
import com.jalmelio.thememanager.utils.LogUtils;
import com.jalmelio.thememanager.utils.NetworkUtils2;

public class SplashScreenActivity extends BaseActivity {
    /**
     * Shared with SplashScreenAdListener and SplashTimeoutRunnable; clearing its callbacks cancels
     * the pending jump to Home.
     */
    Handler handler;
    FrameLayout adContainer;
    /**
     * Set by onPause, by the ad callbacks and by openDislikeTags. Once it is true, the ad
     * callbacks no longer navigate, and the next onResume goes Home.
     */
    boolean adDismissed;
    String adUnitId;

    public SplashScreenActivity() {
        this.handler = new Handler();
        this.adDismissed = false;
        this.adUnitId = null;
    }

    private void startInit() {
        new LockerUpdater().checkUpdate(this);
    }

    private void initAds() {
        RecommendAdHelper.getInstance().clear();
        RecommendAdHelper.getInstance().loadAds(this);
    }

    private void scheduleHomeJump() {
        // The delay is in milliseconds: if nothing cancels it, goHome runs after five seconds even
        // when the ad never reports back.
        this.handler.postDelayed(new SplashTimeoutRunnable(this), 5000);
    }

    private void loadSplashAd() {
        // The ad view is placed inside the mainLayout container, and its events arrive in
        // SplashScreenAdListener.
        this.adContainer = (FrameLayout) this.findViewById(ResIds.mainLayout);
        AdParams adParam = new AdParams();
        adParam.setTheme(12804);
        adParam.setAdPlaceId(AdSdkKeys.splashKey);
        View view = new GreenSplash(this, AdSdkKeys.splashKey, adParam,
                new SplashScreenAdListener(this)).getView();
        LogUtils.debug("jdoe", "loadSplashAd=view=" + view);
        this.adContainer.addView(view);
    }

    final void goHome() {
        // Pending callbacks are cleared first so that the timeout cannot start HomeActivity a
        // second time after an ad event has already done so.
        this.handler.removeCallbacksAndMessages(null);
        this.startActivity(new Intent(this, HomeActivity.class));
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("jdoe", "SplashScreenActivity===================1111");
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setPageTag("/splashScreen/");
        this.setContentView(LayoutRes.tm_splashscreen_activity);
        super.onCreate(savedInstanceState);
        String from = this.getIntent().getStringExtra("from");
        // A missing or non-launcher from extra is reported with Source other.
        if ("launcher".equals(from)) {
            MxStatisticsAgent.onEvent("TM_ActiveUser_XDX", "Source",
                    "Icon");
        } else {
            MxStatisticsAgent.onEvent("TM_ActiveUser_XDX", "Source",
                    "other");
        }
        if (MxAccount.isLogin()) {
            MxStatisticsAgent.onEvent("TM_ActiveUser_LoginState_BLY");
        }

        ChannelConfigLoader.getInstance();
        // A forced upgrade skips the ad, the timeout and all init, and goes straight to
        // HomeActivity.
        if (UpgradeManager.hasForceUpgrade(this)) {
            this.startActivity(new Intent(this, HomeActivity.class));
            this.finish();
            return;
        }

        // Mode 0 is MODE_PRIVATE. If the saved name contains one of the four account screen names,
        // that screen opens in place of the splash; any other value falls through to the splash.
        String activityName = this.getSharedPreferences("mx_account_sp_page",
                0).getString("activity", "");
        if (!TextUtils.isEmpty(activityName)) {
            if (activityName.contains("RegisterActivity")) {
                this.startActivity(new Intent(this, RegisterActivity.class));
                this.finish();
                return;
            } else if (activityName.contains("AccountBindPhoneActivity")) {
                this.startActivity(new Intent(this,
                        AccountBindPhoneActivity.class));
                this.finish();
                return;
            } else if (activityName.contains("ForgetPasswordActivity")) {
                this.startActivity(new Intent(this,
                        ForgetPasswordActivity.class));
                this.finish();
                return;
            } else if (activityName
                    .contains("ResetPasswordByPhoneActivity")) {
                this.startActivity(new Intent(this,
                        ResetPasswordByPhoneActivity.class));
                this.finish();
                return;
            }
        }

        // The timeout is posted before the ad is created, because removeCallbacksAndMessages in
        // onAdPresent cancels only work that has already been posted.
        this.scheduleHomeJump();
        this.loadSplashAd();
        this.initAds();

        this.startInit();

        this.preloadResources(this);
        SharedPreferences configureshrs = this
                .getSharedPreferences("tm_configure",
                        Context.MODE_APPEND);
        // The dislike-tags screen opens only for a launcher start with a network, the
        // isShowDisLike flag set and a logged-in account; opening it cancels the splash flow.
        if (from != null && "launcher".equals(from)
                && NetworkUtils2.isNetworkAvailable(this)
                && configureshrs.getBoolean("isShowDisLike", false)
                && MxAccount.isLogin()) {
            this.openDislikeTags();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the timeout so that goHome is not called on a destroyed activity.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        // The back key is swallowed so the splash cannot be left that way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, evt);
    }

    @Override
    public void onPause() {
        // Leaving the screen, for example after tapping the ad, marks the splash as dismissed, so
        // onResume sends the user Home on return; the first onResume after onCreate sees false and
        // stays.
        super.onPause();
        this.adDismissed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adDismissed) {
            this.goHome();
        }
    }

    /**
     * adUnitId is set before start so the thread reads it; priority 3 is below
     * Thread.NORM_PRIORITY of 5.
     */
    public void preloadResources(Context context) {
        this.adUnitId = AdSdkKeys.splashKey;
        SplashInitThread thread = new SplashInitThread(this, context);
        thread.setPriority(3);
        thread.start();
    }

    private void openDislikeTags() {
        // Cancels the timeout and sets adDismissed so that neither the timer nor later ad
        // callbacks open HomeActivity over the tags screen.
        this.handler.removeCallbacksAndMessages(null);
        this.adDismissed = true;
        Intent intent = new Intent(this, DisLikeTagsActivity.class);
        intent.putExtra("openType", "direct");
        intent.putExtra("from", "first");
        this.startActivity(intent);
        this.finish();
        // Applies the tags animations to the transition started above.
        this.overridePendingTransition(
                AnimResources.tm_tags_activity_into,
                AnimResources.tm_tags_activity_normal);
    }
}
