package com.jalmelio.thememanager.presentation.mine.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.config.MipmapIds;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.webview.jsinterface.MineCreditsJsInterface;

/**
 * The credits mall: the page at the "url" extra in a WebView under a toolbar coloured by the
 * "navColor" and "titleColor" extras. The page's coupon, login and credits calls go to
 * couponListener, which the mine screen sets before it opens this screen.
 */
public class MineCreditsActivity extends BaseActivity {

    public static CreditsCallback couponListener;

    WebView webView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        toolbar = new Toolbar(this);
        toolbar.setBackgroundColor(parseColor(intent.getStringExtra("navColor"), Color.DKGRAY));
        toolbar.setTitleTextColor(parseColor(intent.getStringExtra("titleColor"), Color.WHITE));
        toolbar.setNavigationIcon(MipmapIds.ic_back);
        toolbar.setNavigationOnClickListener(new MineCreditsBackClickListener(this));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new MineCreditsWebViewClient(this));
        webView.setWebChromeClient(new MineCreditsChromeClient(this));
        webView.addJavascriptInterface(new MineCreditsJsInterface(this, webView), "app");
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(root);

        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    /**
     * The page title becomes the toolbar title.
     */
    void updateTitle(WebView view, String title) {
        toolbar.setTitle(title);
    }

    /**
     * Web pages open in the mall itself; any other link (an app page, a market link) goes to the
     * app that handles it.
     */
    boolean shouldOverride(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (isIntentResolvable(intent)) {
            startActivity(intent);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /**
     * What the mall page asks of the app: show a copied coupon code, sign in, and take the user's
     * new credits total.
     */
    public interface CreditsCallback {
        void onCopyCoupon(WebView view, String code);

        void onLoginClick(WebView view, String currentUrl);

        void onCouponChanged(WebView view, String amount);
    }
}
