package com.jalmelio.mxauth.account.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the account screens: a loading dialog, a guard against fast repeated taps, and the page
 * record in prefs "mx_account_sp_page" that SplashScreenActivity reads to reopen a screen the user
 * left unfinished (for example while reading the SMS code).
 */
public class BaseActivity extends Activity {

    /**
     * Set from the "isBackOnLauncher" extra when the flow was opened for the launcher; the
     * screens then go on to the launcher's pages instead of returning a result.
     */
    protected boolean isBackOnLauncher = false;

    private ProgressDialog mLoadingDialog;

    private long lastClickTime;

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void cancelLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Leaves the screen for good: its page record is cleared, so the next start does not
     * reopen it.
     */
    public void finishThis() {
        onClearActivity();
        finish();
    }

    /**
     * True for a tap that comes within 500 ms of the last accepted one.
     */
    public boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (0 < timeInterval && timeInterval < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Records this screen as the one to reopen at the next start.
     */
    public void onPutActivity() {
        getPagePreferences().edit().putString("activity", getClass().getName()).apply();
    }

    public void onClearActivity() {
        getPagePreferences().edit().remove("activity").apply();
    }

    /**
     * A value kept in the page prefs, such as "mAccount", the number a code was last sent to;
     * "" when there is none.
     */
    public String getSaveString(String key) {
        return getPagePreferences().getString(key, "");
    }

    private SharedPreferences getPagePreferences() {
        return getSharedPreferences("mx_account_sp_page", Context.MODE_PRIVATE);
    }

    @Override
    protected void onDestroy() {
        cancelLoading();
        super.onDestroy();
    }
}
