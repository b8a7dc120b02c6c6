/*
 * Shows one theme's detail page: it resolves the theme URL from an intent extra or a deep-link
 * path, hands it with an optional "from" query value to ThemeMainView, and plays a slide-up entry
 * animation over a separate background view. It also requests external storage write permission on
 * demand, toggles the shown theme's favorite state after a login result, and records share-success
 * broadcasts while the page lives. The receiver is registered in onCreate and unregistered in
 * onDestroy, alongside the page path pushed to and popped from ChannelPathTracker.
 */
package com.jalmelio.thememanager.presentation.theme.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import app.account.AccountHelper;
import app.config.AnimResources;
import app.config.ColorIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ServerConfig;
import app.home.state.StateHub;
import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.presentation.theme.view.MxScrollView;
import com.jalmelio.thememanager.presentation.theme.view.ThemeDetailView;
import com.jalmelio.thememanager.presentation.theme.view.ThemeMainView;
import com.jalmelio.thememanager.utils.DownloadStatUtils;
import com.jalmelio.thememanager.utils.LogUtils;

import java.net.URLDecoder;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;


public class ThemeDetailsActivity extends ChannelActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = ThemeDetailsActivity.class.getName();

    private MxScrollView scrollView;
    private ThemeMainView mainView;
    private ThemeDetailView detailView;
    private View promotionView;

    private String url;

    private Context context;

    /**
     * Content and background run separate animations; only the content one decelerates.
     */
    private void startEnterAnimation() {
        Animation contentAnim = AnimationUtils.loadAnimation(this, AnimResources.tm_theme_detail_activity_push_up_in);
        contentAnim.setInterpolator(new DecelerateInterpolator());
        Animation backgroungAnim = AnimationUtils.loadAnimation(this, AnimResources.tm_theme_detail_activity_push_up_backgroud_in);
        scrollView.startAnimation(contentAnim);
        promotionView.startAnimation(backgroungAnim);
    }

    /**
     * Decodes the whole data URI with UTF-8 and reads its from parameter; any failure, including
     * an intent without data, yields null.
     */
    private String getFromParam() {
        String from = null;
        try {
            final Intent intent = getIntent();
            final Uri data = intent.getData();
            final Uri uri = Uri.parse(URLDecoder.decode(data.toString(), "UTF-8"));
            if (uri != null)
                from = uri.getQueryParameter("from");
        } catch (Exception e) {
        }
        return from;
    }

    /**
     * A non-empty url extra wins. Otherwise a URI with scheme and host supplies a code from its
     * path after the leading slash, appended to ServerConfig.themeShowUrl, and openType becomes
     * direct; a path of /abc123 gives code abc123. A null or empty path throws inside the try, url
     * becomes null and an error is reported.
     */
    private boolean readUrlFromIntent(Intent intent) {
        url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
//            获取Uri
            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                if (scheme != null && host != null) {
//                    从Uri中获取code并拼接在url后
                    try {
                        String schemeSpecificPart = uri.getEncodedPath();
                        String code = schemeSpecificPart.substring(1);
                        url = ServerConfig.themeShowUrl + (code);
                        openType = "direct";
                    } catch (Exception e) {
                        url = null;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(url)) {
            onChildEvent(2, "参数错误");
            return false;
        }
        return true;
    }

    /**
     * Also called from onNewIntent, so the views are looked up and the bottom-scroll listener is
     * set again for each new intent.
     */
    private void initViews() {
        mainView = (ThemeMainView) findViewById(ResIds.main_view);
        detailView = (ThemeDetailView) findViewById(ResIds.tm_theme_detail_item);
        scrollView = (MxScrollView) findViewById(ResIds.t_theme_detail_scrollview);
        promotionView = findViewById(ResIds.t_promotion_view);

        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
        initChildHost(mainView, mainView);
        scrollView.setOnScrollViewScrollToBottom(new ScrollToBottomListener(this));
    }

    /**
     * Permissions asked for by checkStoragePermission: external storage writing only.
     */
    static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Only a permanent denial opens the dialog that leads to the app settings with steps to grant
     * access; a plain denial is just logged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.debug(TAG, "Permission onPermissionsDenied:" + requestCode + ":" + perms.size());

        if (EasyPermissions.somePermissionPermanentlyDenied(ThemeDetailsActivity.this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .b("权限申请")
                    .a("请点击允许权限的申请，否则主题无法下载。\n" + "步骤：\n"
                            + "\t1、点击【确定】\n" + "\t2、点击【权限管理】(注意：不同手机在详情页面名字可能不同)\n"
                            + "\t3、打开权限")
                    .build().show();
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.debug(TAG, "Permission onPermissionsGranted:" + requestCode + ":" + perms.size());
    }


    /**
     * 检查存储权限，未授予时发起申请
     *
     * @return 已授予时为 true
     */
    public final boolean checkStoragePermission() {
        // A false result means the request has just been made; onPermissionsGranted only logs the
        // outcome.
        Log.d(TAG, "Permission checkPermission:");


        if (hasStoragePermission()) {
            return true;
        } else {
            // Request code 16 comes back in the EasyPermissions callbacks.
            EasyPermissions.requestPermissions(ThemeDetailsActivity.this,
                    "权限申请\n\n请打开权限，否则无法正常下载主题，谢谢！！！",
                    16,
                    PERMISSIONS);

            return false;
        }

    }


    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(ThemeDetailsActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After request 100 returns result 102 with a logged-in user, the shown theme's favorite
        // state is flipped with the current token: a favorite is removed, otherwise added.
        if (requestCode == 100 && resultCode == 102 && AccountHelper.isLoggedIn(context)) {
            String authToken = AccountHelper.getAuthInfo(context).token;
            if (mainView.detailView.theme.isFavorite) {
                mainView.detailView.unfavoriteTheme(authToken, mainView.detailView.theme.id);
            } else {
                mainView.detailView.favoriteTheme(authToken, mainView.detailView.theme.id);
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(LayoutRes.tm_theme_activity_details);
        this.setPageTag("/theme/detail");
        // The page path is pushed before the click is reported, and onDestroy pops it again.
        ChannelPathTracker.addPath("/theme/detail");
        ChannelPathTracker.reportClick(null);
        context = this;

        // View lookup must precede the animation and scroll, since both use scrollView and
        // promotionView.
        initViews();

        startEnterAnimation();
        scrollView.smoothScrollTo(0, 0);

        if (readUrlFromIntent(getIntent())) {
            mainView.setThemeInfo(url, getFromParam());
        }
        // Registered for the whole activity life and unregistered in onDestroy.
        shareReceiver = new ShareReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalmelio.launcher.share.success");
        registerReceiver(shareReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelPathTracker.removeLastPath();
        // Drops the observers on the page state held by StateHub.
        StateHub.getInstance().getPageState().deleteObservers();
        unregisterReceiver(shareReceiver);
    }

    /**
     * On back, the background is made transparent, the superclass handles the key, and the exit
     * transition is replaced by a fade-in and the push-up-out animation; true is returned whatever
     * the superclass returns.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            promotionView.setBackgroundColor(getResources().getColor(ColorIds.transparent));
            super.onKeyDown(keyCode, event);
            overridePendingTransition(android.R.anim.fade_in, AnimResources.tm_theme_detail_activity_push_up_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reruns view setup and the entry animation, then stores the intent before reading it, because
     * getFromParam reads getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        initViews();
        startEnterAnimation();
        scrollView.smoothScrollTo(0, 0);
        setIntent(intent);
        if (readUrlFromIntent(intent)) {
            mainView.setThemeInfo(url, getFromParam());
        }
    }

    /**
     * Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.debug(TAG, "Permission onRequestPermissionsResult:" + requestCode + ":" + permissions.length);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Refreshes the detail view's app status each time the page returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (detailView != null)
            detailView.refreshAppStatus();
    }
    class ShareReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again before recording a shareTheme action through
            // DownloadStatUtils.
            if ("com.jalmelio.launcher.share.success".equals(intent.getAction())) {
                Log.i("tolvan", "ThemeDetailsActivity   分享主题  任务上传");
                DownloadStatUtils.recordAction(context,"shareTheme");

            }
        }

    }
    private BroadcastReceiver shareReceiver;

}
