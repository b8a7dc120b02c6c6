/*
 * Shows the legal terms page from ServerConfig.getDutyUrl in a WebView. onCreate applies the
 * theme, sets the layout, finds the views and wires the toolbar back button, then checks the
 * network once. With a connection it hides the no-network layout and loads the page; without one
 * it hides the WebView and leaves the no-network layout showing.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.utils.NetworkUtils2;

import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ServerConfig;

/**
 * 法律条款
 */
public class MineCopyrightActivity extends BaseActivity {

    private CompatToolbarView toolbar;
    private WebView webView;
    private LinearLayout noNetLayout;

    private void initViews(){
        noNetLayout = findViewById(ResIds.no_net);
        toolbar = findViewById(ResIds.toolbar);
        webView = findViewById(ResIds.webview);
    }

    private void loadPage(){
        String url = ServerConfig.getDutyUrl();
        // LOAD_DEFAULT follows normal HTTP cache rules, and DOM storage lets the page use
        // localStorage and sessionStorage.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.loadUrl(url);
        webView.setWebViewClient(new MineCopyrightWebViewClient(this));

    }

    private void initListeners(){
        toolbar.setNavigationOnClickListener(new MineCopyrightBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tm_mine_copyright_activity);

        initViews();
        initListeners();

        // The network is checked only here; a connection that returns later does not load the
        // page.
        if(NetworkUtils2.isNetworkAvailable(this)){
            noNetLayout.setVisibility(View.GONE);
            loadPage();
        } else{
            webView.setVisibility(View.GONE);
        }
    }

}
