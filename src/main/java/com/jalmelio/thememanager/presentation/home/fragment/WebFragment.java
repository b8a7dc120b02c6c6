/*
 * Channel page hosting an H5 page in a WebView. newInstance makes the url absolute and stores it
 * as an argument, and onCreateView reads it back, binds the error and main views and configures
 * the web view. onActivityCreated exposes the script bridge as "app" before the first load.
 * Selecting child 0 loads the stored url again, while refresh reloads the current page.
 */
package com.jalmelio.thememanager.presentation.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ServerConfig;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.webview.jsinterface.H5Interface;

public class WebFragment extends ChannelFragment {
	
	private String url;

    private WebView webView;
    /**
     * Set by HomeWebChromeClient when the first title arrives, and cleared in onDestroy.
     */
    boolean titleShown = false;


    public WebFragment() {
        setPageUrl("/club/h5/");
    }

    private void initViews(View view) {
        NetErrAndLoadView netErrAndLoad = (NetErrAndLoadView) view.findViewById(ResIds.netErrAndLoad);
        bindErrorView(netErrAndLoad);
        webView = (WebView) view.findViewById(ResIds.webview);
        bindMainView(webView, this);
    }

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        // A url not starting with "http" gets the current server host prepended, so "/club/x"
        // becomes host plus "/club/x". An "https" url also passes this test and is left unchanged.
        if (!url.startsWith("http"))
            url = ServerConfig.getCurrentHost() + url;
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    private void configureWebView() {
        webView.requestFocusFromTouch();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);

        // 打开缓存
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setBackgroundColor(0);

        bindWebClients();
    }

    private void bindWebClients() {
        webView.setWebViewClient(new HomeWebViewClient(this));

        webView.setDownloadListener(new HomeDownloadListener(this));

        webView.setWebChromeClient(new HomeWebChromeClient(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        titleShown = false;
        if (webView != null)
            webView.destroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must already be set, as newInstance does; the empty constructor alone leaves
        // them null.
        url = getArguments().getString("url");
        View layout = inflater.inflate(LayoutRes.tm_home_fragment_web, container, false);
        initViews(layout);
        configureWebView();
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bridge is added after the view exists and the activity is attached, and before
        // loadUrl, so the first page can already call it.
        H5Interface jsInterface = new H5Interface(getActivity(), webView, BaseActivity.findCallbackHost(getActivity()));
        webView.addJavascriptInterface(jsInterface, "app");
        webView.loadUrl(url);
    }

    @Override
    public void selectPage(int childPosition) {
        if (childPosition == 0) {
            // Loads the stored url instead of reloading, so any navigation inside the page is
            // dropped.
            webView.loadUrl(url);
        }
    }

    @Override
    public void refresh() {
        if(webView!=null)
            webView.reload();
    }
}
