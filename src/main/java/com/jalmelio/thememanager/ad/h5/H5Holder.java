/*
 * Shows an ad or web page in an ObservableWebView placed inside the inherited container view. The
 * constructor stores url, loadType and source and binds the optional JavaScript ad bridge. It then
 * inflates the layout, wires the page and chrome clients, applies settings and starts the first
 * load. updateData later reuses the same WebView for new content. Callers route back presses,
 * pause and resume through handleBackPressed, pauseWeb and resumeWeb, and call release last, which
 * destroys the WebView and nulls it along with the clients and context.
 */
package com.jalmelio.thememanager.ad.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.golden.util.AdConfig;
import com.jalmelio.golden.util.AdStatUtil;
import com.jalmelio.golden.util.MobileInfo;
import com.jalmelio.thememanager.ad.AdClickHandler;
import com.jalmelio.thememanager.ad.AdContainer;
import com.jalmelio.thememanager.ad.AdSdkKeys;
import com.jalmelio.thememanager.ad.OpenActivity;

import report.callbacks.H5ViewListener;
import report.callbacks.ItemSink;

public class H5Holder extends AdContainer implements H5ViewListener {

    ObservableWebView webView;
    /**
     * Optional bridge that page script sees as MX_NativeCall; only bindNativeCall creates it, so
     * it stays null unless source is liebao_detail.
     */
    AdJsBridge nativeCallBridge;

    String url;
    /**
     * When this equals "htmldata", url holds raw HTML markup to render rather than an address to
     * fetch.
     */
    String loadType;
    String source;

    ViewGroup titleLayout;
    ViewGroup fullscreenContainer;

    ViewGroup titleContainer;

    NightModeWebClient webViewClient;
    WebChromeClientImpl webChromeClient;
    AddressBar helper;

    /**
     * Handed to the page client only if it is already set when loadContent runs; setting it later
     * does not reach the existing client.
     */
    ItemSink pageListener;
    boolean loaded;

    public RelativeLayout webBackLayout;

    public H5Holder(Context context, String url, String loadType, String from) {
        super(context);
        this.url = url;
        this.loadType = loadType;
        this.source = from;

        // The bridge has to exist before initView, because loadContent registers it with the
        // WebView only if it is non-null at that moment.
        bindNativeCall(loadType);
        initView();
        AdStatUtil.record("greenh5", loadType + "h5holder====>" + url, context);
    }

    private void initView() {
        // helper is created before the contentView check because loadContent returns early without
        // it.
        if (helper == null) {
            helper = new AddressBar(context);
        }
        // If the inherited contentView is already set, nothing is inflated or loaded.
        if (contentView != null) {
            return;
        }
        // Inside OpenActivity the layout is inflated with the Activity context and the back bar is
        // shown; anywhere else the application context is used and the back bar is hidden.
        if (context instanceof OpenActivity) {
            contentView = LayoutInflater.from(context).inflate(LayoutRes.m_h5_normal, null);
            webBackLayout = (RelativeLayout) contentView.findViewById(ResIds.web_back);
            webBackLayout.setVisibility(View.VISIBLE);
        } else {
            contentView = LayoutInflater.from(context.getApplicationContext()).inflate(LayoutRes.m_h5_normal, null);
            webBackLayout = (RelativeLayout) contentView.findViewById(ResIds.web_back);
            webBackLayout.setVisibility(View.GONE);
        }
        webView = (ObservableWebView) contentView.findViewById(ResIds.web);
        titleContainer = (ViewGroup) contentView.findViewById(ResIds.web_title_container);
        // Uses the same id as titleContainer, so both fields refer to one view.
        titleLayout = (ViewGroup) contentView.findViewById(ResIds.web_title_container);
        fullscreenContainer = (ViewGroup) contentView.findViewById(ResIds.fullscreen_container);
        // Loading starts before the address bar is added to the title area and before the title is
        // hidden.
        loadContent();

        if (helper != null) {
            titleContainer.addView(helper.getRootView());
        }

        // The address bar stays visible only in the test environment.
        if (!AdConfig.isTestEnvironment(context)) {
            titleContainer.setVisibility(View.GONE);
        }

        // getContentView hands out container, so any earlier child is replaced by this layout.
        container.removeAllViews();
        container.addView(contentView);
    }

    /**
     * Runs after the clients are attached and returns early without a WebView. The API-level
     * checks skip calls that older releases lack: text autosizing needs 19, the file-URL access
     * limits need 16, and mixed-content mode needs 21.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        if (webView == null) {
            return;
        }
        WebSettings setting = webView.getSettings();

        setting.setUseWideViewPort(true);
        setting.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= 19) {
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setSaveFormData(false);
        setting.setSavePassword(false);
        setting.setGeolocationEnabled(false);
        setting.setLoadWithOverviewMode(false);
        setting.setPluginState(WebSettings.PluginState.ON);

        // With no cache, each load goes to the network, while app cache and DOM storage stay
        // enabled.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setAllowFileAccess(true);
        setting.setAppCacheEnabled(true);
        setting.setBlockNetworkImage(true);

        if (Build.VERSION.SDK_INT >= 16) {
            setting.setAllowFileAccessFromFileURLs(false);
            setting.setAllowUniversalAccessFromFileURLs(false);
        }
        setting.setLoadsImagesAutomatically(true);

        if (Build.VERSION.SDK_INT >= 21) {
            setting.setMixedContentMode(0);
        }

        setting.setUserAgentString(MobileInfo.getUserAgent(context));

        setting.setLightTouchEnabled(false);

        setting.setDefaultTextEncodingName("UTF-8");

        setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    }

    /**
     * Loads new content into the existing WebView without recreating clients or settings. A bridge
     * created earlier is reused. A null url only rebinds the bridge.
     */
    public void updateData(String url, String loadType, String source) {
        this.url = url;
        this.loadType = loadType;
        this.source = source;

        bindNativeCall(loadType);

        if (webView != null) {
            if (url != null) {
                if ("htmldata".equals(loadType)) {
                    webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                } else {
                    webView.loadUrl(url);
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadContent() {
        try {
            // Returns silently if initView has not supplied every view; the surrounding try also
            // swallows any failure, which leaves the page blank.
            if (webView == null || helper == null || context == null || titleLayout == null || fullscreenContainer == null) {
                return;
            }

            if (helper != null) {
                helper.attachWebView(webView);
            }
            if (webView != null && nativeCallBridge != null) {
                nativeCallBridge.setWebView(webView);
            }

            if (nativeCallBridge != null) {
                webView.addJavascriptInterface(nativeCallBridge, "MX_NativeCall");
            }

            // The page client receives the initial url; the listener is attached only if
            // pageListener has been set by now.
            webViewClient = new NightModeWebClient(context, helper, url);
            if (pageListener != null) {
                webViewClient.setListener(pageListener);
            }
            webChromeClient = new WebChromeClientImpl(context, helper, titleLayout, fullscreenContainer, webView);

            // A non-null inherited adCallback is told the load is blocked, and the method returns
            // before clients, settings or the first load are applied.
            if (adCallback != null) {
                adCallback.onBlocked();
                return;
            }

            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.requestFocusFromTouch();
            configureSettings();

            webView.setOnScrollChangedCallback(new ScrollExposeListener(this));

            if (Build.VERSION.SDK_INT >= 14) {
                webView.setDownloadListener(downloadListener);
            }

            // For "htmldata" the url string is the page markup itself, loaded with a null base URL
            // as UTF-8.
            if ("htmldata".equals(loadType)) {
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            } else {
                webView.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * loadContent attaches it.
     */
    private DownloadListener downloadListener = new DownloadHandler(this);

    /**
     * Returns the outer container that initView filled, not the inflated layout.
     */
    public View getContentView() {
        return container;
    }

    /**
     * A fullscreen custom view is closed first; otherwise the helper tries WebView history.
     * Returns false when neither consumed the press, including when the chrome client was never
     * created, so the caller handles back itself.
     */
    public boolean handleBackPressed() {
        if (webChromeClient != null) {
            if (webChromeClient.hideCustomView()) {
                return true;
            }
            if (helper != null) {
                return helper.goBackIfPossible();
            }
        }
        return false;
    }

    public void pauseWeb() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resumeWeb() {
        // Any fullscreen custom view is dismissed before the WebView resumes.
        if (webChromeClient != null) {
            webChromeClient.hideCustomView();
        }
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * The typeof guard calls __lb_night_call only when the page defines it, which avoids a script
     * error on other pages.
     */
    private final String switchDayScript = "javascript:if(typeof __lb_night_call !== 'undefined'){__lb_night_call(\"switch_day\");}";

    private void bindNativeCall(String loadType) {
        if (AdClickHandler.isGreenWebDevice(context)) return;

        // Only the liebao_detail source gets a bridge, and loadType picks its SDK key. For
        // example, "x_browser_home" selects browserHomeKey, and any other value, null included,
        // falls back to "intesearch_detail".
        if ("liebao_detail".equals(this.source)) {
            String sdkKey;
            if ("x_search_integrate".equals(loadType)) {
                sdkKey = AdSdkKeys.searchIntegrateKey;
            } else if ("x_browser_home".equals(loadType)) {
                sdkKey = AdSdkKeys.browserHomeKey;
            } else if ("x_booster_result".equals(loadType)) {
                sdkKey = AdSdkKeys.boosterResultKey;
            } else {
                sdkKey = "intesearch_detail";
            }
            // An existing bridge is reused, so a later updateData loads an ad on the same object
            // the WebView already knows.
            if (nativeCallBridge == null) {
                nativeCallBridge = new AdJsBridge(context, new NoOpAdListener(this));
            }
            nativeCallBridge.loadAd(sdkKey, 1, this.source);
        }
    }

    @Override
    public void release() {
        // Base cleanup runs first; WebView teardown sits in a try that catches Throwable, so
        // release does not throw.
        super.release();
        try {
            if (webView != null) {
                // The WebView is detached from its parent, then loading stops and script is
                // switched off before destroy.
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.setOnScrollChangedCallback(null);
                webView.destroy();
                // Once these are null, later calls to pauseWeb, resumeWeb, handleBackPressed and
                // release skip their WebView work.
                webView = null;
                context = null;
                webChromeClient = null;
                helper = null;
                webViewClient = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
