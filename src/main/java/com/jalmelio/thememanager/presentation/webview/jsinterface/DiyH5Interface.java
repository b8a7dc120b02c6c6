/*
 * Adds the DIY theme screen's page calls to the general bridge. Each crop request records in
 * public fields which image is being made, its file name, its upload size and its aspect ratio,
 * then calls DiyThemeActivity.updateProgress. The other calls forward to that activity, to
 * statistics helpers, or to the inherited login and exit. Every cast assumes the context is a
 * DiyThemeActivity.
 */
package com.jalmelio.thememanager.presentation.webview.jsinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.local.LocalActivity;
import com.jalmelio.thememanager.presentation.webview.activity.DiyThemeActivity;
import com.jalmelio.thememanager.utils.DownloadStatUtils;

import app.theme.callback.ActionHandler;

public class DiyH5Interface extends H5Interface {

    public DiyH5Interface(Context context, WebView webView, ActionHandler super_context) {
        super(context, webView, super_context);
        // This class keeps its own private mContext beside the inherited one, and both are given
        // the same context here.
        mContext = context;
    }

    /**
     * Codes stored in FROM_CROP to tell which crop the page asked for.
     */
    public int FROM_CROP_LOCK = 12;
    public int FROM_CROP_WALLPAPER = 13;
    public int FROM_CROP_ICON = 14;

    public long uploadSize;
    public String diyName;
    public boolean isVisible;
    public int FROM_CROP;


    private Context mContext;


    public int aspectX;
    public int aspectY;

    @JavascriptInterface
    public void LockWallpaper(int x, int y, long size) {
        // Lock-screen crop: LockWallpaper(9, 16, 512000) stores suoping.jpg, size 512000, ratio
        // 9:16 and code 12, then calls updateProgress(1).
        this.diyName = "suoping.jpg";
        this.uploadSize = size;
        this.aspectX = x;
        this.aspectY = y;

        this.FROM_CROP = FROM_CROP_LOCK;

        ((DiyThemeActivity) mContext).updateProgress(1);
    }

    @JavascriptInterface
    public void ExitActivity() {
        exit();
    }


    @JavascriptInterface
    public void ClipWaller(int x, int y, long size) {
        this.diyName = "wallpaper.jpg";
        this.uploadSize = size;
        this.aspectX = x;
        this.aspectY = y;
        this.FROM_CROP = FROM_CROP_WALLPAPER;
        ((DiyThemeActivity) mContext).updateProgress(1);
    }

    @JavascriptInterface
    public void clipDiyIcon(int x, int y, float dpi) {
        this.aspectX = x;
        this.aspectY = y;
        // clipDiyIcon sets only the ratio and FROM_CROP, so diyName and uploadSize keep their
        // earlier values, and dpi is what goes to updateProgress.
        this.FROM_CROP = FROM_CROP_ICON;

        ((DiyThemeActivity) mContext).updateProgress(dpi);
    }

    @JavascriptInterface
    public void genLogin() {
        // Records the login-page entry with source TMDIY; login() then opens the login screen only
        // when no account is signed in.
        MxStatisticsAgent.onEvent("LoginPage_Enter_CX", "Source", "TMDIY");
        login();
    }

    @JavascriptInterface
    public void showLoading(int ovi) {
        ((DiyThemeActivity) mContext).postUiMessage(ovi);
    }

    @JavascriptInterface
    public void showToast(String str, int duration) {
        Toast.makeText(mContext, str, duration).show();
    }

    @JavascriptInterface
    public void hideGallery() {
        ((DiyThemeActivity) mContext).refreshGallery();
    }

    @JavascriptInterface
    public void taskCompleteMedalAction(String eventName) {
        // One-argument form of the inherited medal call, passing an empty event.
        DownloadStatUtils.completeMedalTask(mContext, eventName, "");
    }

    @JavascriptInterface
    public void taskCompleteGrowthAction(String type) {
        DownloadStatUtils.recordAction(mContext, type);
    }

    @JavascriptInterface
    public void gotoLocal() {
        Intent intent = new Intent(mContext, LocalActivity.class);
        mContext.startActivity(intent);
    }
}
