/*
 * Tab fragment that shows a web page in a WebView. newInstance stores the tab's url in the
 * arguments. onCreateView reads the url back, passes it as an extra parameter, inflates the
 * layout, binds the error and main views, and configures the settings and the three callbacks
 * before loading the url. selectPage reloads the page when position 0 is selected.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.config.LayoutRes;
import app.config.ResIds;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;

import java.util.HashMap;

public class MineH5Fragment extends MineTabFragment {
    private WebView webView;
    private String url;
    /**
     * Set by HomeWebChromeClient on the first title so that its callback runs only once per
     * fragment instance.
     */
    boolean titleReceived = false;

    public MineH5Fragment() {
        // Every instance passes the same path to setPageUrl; the address actually loaded comes
        // from the arguments.
        setPageUrl("/userHome/h5/");
    }

    private void bindViews(View view) {
        bindErrorView((NetErrAndLoadView) view.findViewById(ResIds.netErrAndLoad));
        webView = (WebView) view.findViewById(ResIds.webview);
        this.bindMainView(webView, this);
    }

    private void configureWebView() {
        webView.requestFocusFromTouch();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // The clients are attached after the settings and before onCreateView calls loadUrl, so
        // the first load already goes through them.
        bindWebClients();
    }

    private void bindWebClients() {
        webView.setWebViewClient(new HomeWebViewClient(this));
        webView.setDownloadListener(new HomeDownloadListener(this));
        webView.setWebChromeClient(new HomeWebChromeClient(this));
    }


    public static MineH5Fragment newInstance(MineHomePOJO.TabConfig config) {
        MineH5Fragment f = new MineH5Fragment();
        Bundle b = new Bundle();
        b.putString("url", config.url);
        f.setArguments(b);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the arguments that newInstance sets.
        url = getArguments().getString("url");
        setExtraParams(new HashMap<String, String>() {{
            put("url", url);
        }});
        View view = inflater.inflate(LayoutRes.tm_mine_home_fragment_h5, container, false);
        bindViews(view);
        configureWebView();
        webView.loadUrl(url);
        return view;
    }

    @Override
    public void selectPage(int position) {
        // Only position 0 reloads; any other position leaves the page as it is.
        if (position == 0) {
            webView.loadUrl(url);
        }
    }
}
