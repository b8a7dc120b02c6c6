/*
 * Exposes app features to pages shown in a WebView. The page calls the @JavascriptInterface
 * methods on the bridge thread, and each one starts activities through mContext, reads account or
 * device state, or starts a download or network call whose result comes back to the page as a
 * javascript: url loaded into mWebView. Many methods cast mContext to Activity, so the bridge must
 * be built with an Activity. Replies sent from bridge calls go through loadOnWebViewThread, while
 * loginSuccess and bindPhoneSuccess, which are not exposed to the page, load straight into
 * mWebView. The static isOwnPage and openOutsidePage decide which urls stay inside the WebView.
 */
package com.jalmelio.thememanager.presentation.webview.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.library.auth.pojo.SharePOJO;
import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.MXDownloadClient;
import com.jalmelio.downloader.entity.DownType;
import com.jalmelio.downloader.entity.NotificationType;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.photopickerlib.model.PickerPhotoPOJO;
import com.jalmelio.photopickerlib.view.ImageSelectorActivity;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.misc.downapp.manager.UpgradeManager;
import com.jalmelio.thememanager.misc.share.TmShareActivity;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.webview.activity.H5Activity;
import com.jalmelio.thememanager.presentation.webview.pojo.SignUserPOJO;
import com.jalmelio.thememanager.utils.ApkFileUtils;
import com.jalmelio.thememanager.utils.DownloadStatUtils;
import com.jalmelio.thememanager.utils.ImageSaver;

import app.account.AccountHelper;
import app.account.ApiUrls;
import app.config.ServerConfig;
import app.growth.storage.ContentBaseUrl;
import app.theme.api.UserApi;
import app.theme.callback.ActionHandler;
import app.theme.download.DiyThemeLauncher;

import java.util.Random;

import org.json.JSONObject;

public class H5Interface {

    /**
     * Target of navigation; it is null with the two-argument constructor, and navigation then does
     * nothing.
     */
    protected ActionHandler mSupperContext;
    protected Context mContext;

    protected WebView mWebView;

    /**
     * Page height given to setContentHeight; 0 means unset, and getContentHeight then reports the
     * screen height.
     */
    protected int mContentHeight = 0;

    public String mThemeId = null;
    /**
     * Holds the string last given to setUploadByteArrays, so the page can read it through
     * getContentfromwebview; it is null until then.
     */
    private String mPicString = null;

    public H5Interface(Context context, WebView webView) {
        this(context, webView, null);
    }

    public H5Interface(Context context, WebView webView, ActionHandler actionHandler) {
        mContext = context;
        mWebView = webView;
        mSupperContext = actionHandler;
    }

    /**
     * Whether url is a page of the app's own servers (content, account or growth host), the only
     * pages given this bridge and the account token.
     */
    public static boolean isOwnPage(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(ServerConfig.getCurrentHost()).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiUrls.getBaseUrl()).getHost())
                || host.equalsIgnoreCase(Uri.parse(ContentBaseUrl.baseUrl).getHost()));
    }

    /**
     * Opens an http(s) page of another host in the browser, out of the bridge's reach, and returns
     * true; returns false for any other url, which the WebView then loads itself.
     */
    public static boolean openOutsidePage(Context context, String url) {
        // startsWith("http") also admits https. Other schemes, such as javascript: or file:, and
        // own-host pages are left for the WebView.
        if (!url.startsWith("http") || isOwnPage(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // When no app can open the link, nothing starts, but true is still returned, so the
        // WebView does not load it either.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        return true;
    }

    @JavascriptInterface
    public int getContentHeight() {
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        // On a 1920-pixel screen a content height of 1200 gives 1200, while 0 or 2500 gives 1920.
        if (mContentHeight != 0 && mContentHeight < screenHeight) {
            return mContentHeight;
        }
        return screenHeight;
    }

    public void setContentHeight(int contentHeight) {
        this.mContentHeight = contentHeight;
    }

    @JavascriptInterface
    public void startThemeDiyActivity(String fileUrl) {
        Intent intent = DiyThemeLauncher.createIntent();
        intent.putExtra("event", fileUrl);
        DiyThemeLauncher.startIfSafe(mContext, intent);
    }

    @JavascriptInterface
    public void taskCompleteMedalAction(String taskName, String event) {
        DownloadStatUtils.completeMedalTask(mContext, taskName, event);
    }

    @JavascriptInterface
    public void downloadImage(String url) {
        // A null name leaves the choice of file name to ImageSaver.
        downloadImage(url, null);
    }

    @JavascriptInterface
    public void downloadImage(String url, String name) {
        ImageSaver.saveImage(url, (Activity) mContext, name);
    }

    @JavascriptInterface
    public void startThemeDetailsActivity(String url) {
        final Uri uri = Uri.parse(url);
        // Only a BaseActivity can route the uri; in any other context the call is ignored.
        if (mContext instanceof BaseActivity && uri != null) {
            ((BaseActivity) mContext).handleUri(uri);
        }
    }

    @JavascriptInterface
    public void login() {
        // Uses the default source tag "sign", the same tag accountbind uses.
        login("sign");
    }

    @JavascriptInterface
    public void login(String event) {
        // The login flow starts only when no account is signed in, so a call made while logged in
        // does nothing.
        if (!AccountHelper.isLoggedIn(mContext)) {
            MxAccount.login((Activity) mContext, event);
        }
    }

    @JavascriptInterface
    public void upgradeCheck() {
        UpgradeManager.checkUpgrade(mContext);
    }

    @JavascriptInterface
    @Deprecated
    public void accountbind() {
        accountBind("sign");
    }

    @JavascriptInterface
    public void accountBind(String event) {
        // This is the reverse of login's guard: binding a phone needs an account, so the call is
        // ignored while logged out.
        if (AccountHelper.isLoggedIn(mContext)) {
            MxAccount.bindPhone((Activity) mContext, event);
        }
    }

    @JavascriptInterface
    public void startPhotoAlbumActivity(int x, int y) {
        // Picks a single image with crop and preview, no camera tile and compressRatio 100; the
        // page's x and y set the crop ratio, for example 16 and 9 for a wide crop.
        PickerPhotoPOJO data = new PickerPhotoPOJO();
        data.enableCrop = true;
        data.enablePreview = true;
        data.isMultiMode = false;
        data.isShowCamera = false;
        data.compressRatio = 100;
        data.aspectX = x;
        data.aspectY = y;

        Intent intent = new Intent(mContext, ImageSelectorActivity.class);
        // The result returns to the Activity's onActivityResult under REQUEST_PICK_PHOTO, which
        // tells it apart from the camera request.
        intent.putExtra("EXTRA_POJO", data);

        ((Activity) mContext).startActivityForResult(intent, H5Activity.REQUEST_PICK_PHOTO);
    }

    @JavascriptInterface
    public void startPhotoAlbumActivity() {
        // The no-argument form crops to a 1:1 square.
        startPhotoAlbumActivity(1, 1);
    }


    @JavascriptInterface
    public void startCameraActivity(int x, int y) {
        PickerPhotoPOJO data = new PickerPhotoPOJO();
        data.enableCrop = true;
        data.enablePreview = true;
        data.isMultiMode = false;
        // Same setup as the album picker, except that the camera tile is shown and the request
        // code is REQUEST_TAKE_PHOTO.
        data.isShowCamera = true;
        data.compressRatio = 100;
        data.aspectX = x;
        data.aspectY = y;

        Intent intent = new Intent(mContext, ImageSelectorActivity.class);
        intent.putExtra("EXTRA_POJO", data);

        ((Activity) mContext).startActivityForResult(intent, H5Activity.REQUEST_TAKE_PHOTO);
    }

    @JavascriptInterface
    public void startCameraActivity() {
        // The no-argument form crops to a 1:1 square.
        startCameraActivity(1, 1);
    }

    @JavascriptInterface
    public String getContentfromwebview() {

        try {
            return mPicString;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return null;
        }
    }

    /**
     * Not exposed to the page; the app side stores the string here for getContentfromwebview to
     * return.
     */
    public void setUploadByteArrays(String picString) {
        this.mPicString = picString;
    }

    /**
     * Finishes the hosting Activity, which ends the page with it.
     */
    @JavascriptInterface
    public void exit() {
        ((Activity) mContext).finish();
    }

    // 控制主题下载
    @JavascriptInterface
    @Deprecated
    public void themedownload(String file) {
        // Lower-case alias that forwards unchanged to themeDownload; sharetheme and accountbind
        // follow the same pattern.
        themeDownload(file);
    }

    @JavascriptInterface
    public void themeDownload(String file) {

        try {
            FileEntity entry = new FileEntity();
            // For an input such as {"id":"42","title":"Ocean","file":"<url>"}, a missing id or
            // file makes getString throw, the catch below logs it, and no download starts.
            JSONObject js = new JSONObject(file);

            entry.id = js.getString("id");

            String title = js.optString("title");
            // Without a title entry.name stays unset; with one it is the formatted title followed
            // by the id, for example formatName("Ocean") + "42".
            if (!TextUtils.isEmpty(title))
                entry.name = ApkFileUtils.formatName(js.optString("title")) + js.optString("id");
            entry.url = js.getString("file");
            // The theme is saved as a .mx file under ServerConfig.themesDir, with a ticker
            // notification and coverDownload false.
            entry.extension = ".mx";
            entry.targetFolder = ServerConfig.themesDir;
            entry.notificationType = NotificationType.TICKER;
            entry.downType = DownType.THEME;
            entry.coverDownload = false;

            // The callback reports the outcome to the page as theme_down(1) on success or
            // theme_down(2) on failure.
            ThemeDownCallback callback = new ThemeDownCallback(this);
            MXDownloadClient.getInstance().download(entry, callback);

        } catch (Exception e) {
            // Bad JSON or a failing download call is only logged, and the page gets no reply.
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    @JavascriptInterface
    @Deprecated
    public void sharetheme(String json) {
        share(json);
    }

    @JavascriptInterface
    public void share(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            SharePOJO sharePOJO = new SharePOJO();

            String shareType = jsonObject.optString("shareType");
            // No shareType means a theme share: type "diy", the id as category, the collect flag
            // "false", and a statistics event tagged with the id. {"id":"42"} takes this branch,
            // while {"shareType":"link","reportType":"x"} takes the other.
            if (TextUtils.isEmpty(shareType)) {
                sharePOJO.setShareType("diy");
                String shareId = jsonObject.optString("id");
                sharePOJO.setShareCateid(shareId);
                sharePOJO.setCollect(String.valueOf(false));
                MxStatisticsAgent.onEvent("TM_Theme_Share_ZQW", "thid", shareId);
            } else {
                sharePOJO.setReportType(jsonObject.optString("reportType"));
                sharePOJO.setShareType(shareType);
            }
            // These fields apply to both branches; absent keys become empty strings through
            // optString.
            sharePOJO.setShareTitle(ApkFileUtils.formatName(jsonObject.optString("title")));
            sharePOJO.setShareDes(jsonObject.optString("desc"));
            sharePOJO.setShareUrl(jsonObject.optString("url"));
            sharePOJO.setSharePre(jsonObject.optString("pic"));

            Intent intent = new Intent(mContext, TmShareActivity.class);
            intent.putExtra("SHAREPOJO", sharePOJO);
            // NO_HISTORY keeps the share screen off the back stack, and request code 100 returns
            // its result to the hosting Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            ((Activity) mContext).startActivityForResult(intent, 100);
        } catch (Exception e) {
            // Any parse or start failure shows a toast and nothing is shared.
            Toast.makeText(mContext, "分享数据异常", Toast.LENGTH_SHORT).show();
        }
    }


    @JavascriptInterface
    public String getUserMxauth() {
        return AccountHelper.getToken();
    }

    @JavascriptInterface
    public boolean accountHasPhone() {
        // Short-circuits: when logged out or when account info is missing, false is returned
        // before hasPhoneNumber is read.
        return MxAccount.isLogin()
                && MxAccount.getAccountInfo() != null
                && MxAccount.getAccountInfo().hasPhoneNumber;
    }


    /**
     * Not exposed to the page; it loads into mWebView directly, so the caller must already be on
     * the WebView's thread.
     */
    public void bindPhoneSuccess() {
        mWebView.loadUrl("javascript:bindPhoneSuccess()");
    }

    //用户绑定版
    @JavascriptInterface
    public void webBindPhoneSuccess(String json) {
        // The JSON text is inserted unquoted, so setPhoneInfo receives a JavaScript object, while
        // webSetPhoneToLanRen passes a quoted string.
        loadOnWebViewThread("javascript:" + "setPhoneInfo(" + json + ")");
    }

    /**
     * The page calls the bridge on its own thread; the WebView takes calls on its thread only.
     */
    private void loadOnWebViewThread(final String url) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    // 登陆成功刷新
    public void loginSuccess() {
        // Like bindPhoneSuccess, this loads directly and needs the WebView's thread.
        mWebView.loadUrl("javascript:loginSuccess()");
    }

    // 登陆成功刷新页面
    @JavascriptInterface
    public void webloginSuccess(String json) {
        // Uses the same unquoted insertion as webBindPhoneSuccess, delivered to the page's
        // setUserInfo.
        loadOnWebViewThread("javascript:" + "setUserInfo(" + json + ")");
    }

    /*获取用户手机号码信息*/
    @JavascriptInterface
    public void getUserPhoneJalmelio() {
        // No request is sent while logged out. Otherwise the token goes into the query of the
        // growth endpoint, and PhoneInfoSubscriber forwards a non-empty phone to
        // webSetPhoneToLanRen.
        if (AccountHelper.isLoggedIn(mContext)) {
            String url = ContentBaseUrl.baseUrl + "growth.php?do=Lrqd.Phone&token=" + AccountHelper.getToken();
            UserApi.getSignUser(url)
                    .subscribe(new PhoneInfoSubscriber(this));
        }
    }

    /*设置用户手机号码信息*/
    @JavascriptInterface
    public void webSetPhoneToLanRen(SignUserPOJO pojo) {
        Gson gson = new Gson();
        String json = gson.toJson(pojo);
        // The Gson output is wrapped in single quotes, so the page receives a string rather than
        // an object.
        mWebView.loadUrl("javascript:" + "setPhoneInfo('" + json + "')");
    }

    @JavascriptInterface
    public void accountSetInfoToJalmelio(String json) {
        // Posts the page's JSON unchanged to the growth collect endpoint, and SetInfoCallback
        // receives the response.
        UserApi.postContent(ContentBaseUrl.baseUrl + "growth.php?do=Lrqd.Collect", json)
                .subscribe(new SetInfoCallback(this));
    }

    @JavascriptInterface
    public void navigation(String url) {
        if (mSupperContext != null) {
            mSupperContext.handleUrl(url);
        }
    }

    @JavascriptInterface
    public String loginInfo() {
        // The result has the form "&app_uid=<user id>&imei=<device id>", ready to append to a
        // query string; app_uid stays empty when logged out.
        String app_uid = "";
        String imei = null;
        String model = "";
        String version = "";

        UserAuthInfo auth = AccountHelper.getAuthInfo(mContext);
        if (auth != null) {
            app_uid += auth.getUser().id;
        }

        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getDeviceId can throw, for example without phone-state permission; imei then stays
            // null and the fallbacks below run.
            imei = tm.getDeviceId();
        } catch (Exception e) {
        }

        model = android.os.Build.MODEL;
        // setReplace removes every space from the release string, so "4.4 W" becomes "4.4W".
        version = setReplace(android.os.Build.VERSION.RELEASE);

        if (TextUtils.isEmpty(imei)) {
            try {
                WifiManager wifiMan = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                String mac = wifiMan.getConnectionInfo().getMacAddress();

                if (!TextUtils.isEmpty(mac)) {
                    // MAC fallback: "rmac" followed by the MAC address, the model and the
                    // space-free release.
                    imei = "rmac" + mac + model + version;
                } else {
                    // no device id and no MAC address: fall back to a random id
                    if (imei == null || imei.length() <= 2) {
                        int factor = (int) Math.pow(10, 14);
                        imei = "rrand" + new Random().nextInt(factor) + factor;
                    }
                }
            } catch (Exception e) {
            }
        }

        // If every lookup fails, imei is still null, and string concatenation writes the text
        // "null".
        return "&app_uid=" + app_uid + "&imei=" + imei;
    }

    private static String setReplace(String jalmelio) {
        return jalmelio.replace(" ", "");
    }


}
