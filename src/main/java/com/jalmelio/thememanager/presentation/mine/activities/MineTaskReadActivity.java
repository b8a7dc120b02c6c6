/*
 * Shows a task page in a WebView. onCreate reads the title and URL extras put by
 * MineTaskListActivity.openReadPage, inflates the layout and calls initToolbar. initToolbar hides
 * the action bar, configures and loads the WebView, then sets the title. The hardware back key
 * finishes the activity instead of stepping back through web history.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.app.ActionBar;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.presentation.webview.jsinterface.DiyH5Interface;

public class MineTaskReadActivity extends ChannelActivity {
	private String title;
	/**
	 * The empty default is overwritten in onCreate by the extra, which is null when absent.
	 * initWebView skips loading in both cases.
	 */
	private String url = "";
	protected CompatToolbarView toolbar;
	protected TextView titleView;
	protected WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		applyTheme();
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("taskreadtitle");
		url = getIntent().getStringExtra("taskreadurl");

		setContentView(LayoutRes.tm_mine_task_more_activity);
		initToolbar();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if(keyCode==android.view.KeyEvent.KEYCODE_BACK)
		{
			closePage();
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	/**
	 * The action bar is hidden only on API 11 and above, where getActionBar exists. The WebView is
	 * set up and loaded before the toolbar and title are looked up.
	 */
	protected void initToolbar() {
		if (Build.VERSION.SDK_INT >= 11) {
			ActionBar bar = getActionBar();
			if (bar != null) {
				bar.hide();
			}
		}
		initWebView();
		toolbar = (CompatToolbarView) findViewById(ResIds.toolbar);
		toolbar.setNavigationOnClickListener(new MineTaskReadRefreshClickListener(this));
		titleView = (TextView) findViewById(ResIds.tv_title);
		// Without a title extra, the title view keeps the text from the layout.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}

	protected void initWebView() {
		webView = (WebView)findViewById(ResIds.jalmelio_task_more_webview);
		WebSettings webSettings = webView.getSettings();
		// Remote debugging of web contents is turned on only on API 19+ and only for debuggable
		// builds.
		if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSaveFormData(true);
		webSettings.setSavePassword(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webSettings.setSupportZoom(true);
		CookieManager.getInstance().setAcceptCookie(true);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSettings.setSupportMultipleWindows(true);
		webView.setLongClickable(true);
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setDrawingCacheEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// The page can call this interface under the name "Diylogin". It works only because
		// JavaScript is enabled above.
		webView.addJavascriptInterface(new DiyH5Interface(MineTaskReadActivity.this, webView, this), "Diylogin");
		if (!TextUtils.isEmpty(this.url)) {
			this.webView.loadUrl(this.url);
		}
	}

	protected void closePage() {
		finish();
	}
}
