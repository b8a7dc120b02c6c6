/*
 * Hosts a web page in a WebView with script, DOM storage and zoom enabled. It reads the page
 * address from the launching intent's data URI or extras, and exposes a script bridge under two
 * names only when H5Interface.isOwnPage accepts that address. Results from other activities feed
 * back into the page: account results reload it with a token, and picked or taken photos go to a
 * BitmapEncodeRunnable on a new thread. WebHandler maps message 0 to uploading the stored data and
 * message 1 to rerunning the page's file check. On destruction the WebView is hidden and
 * WebViewDestroyTask is scheduled after a delay.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AppBootstrap;
import app.config.ColorIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.presentation.webview.jsinterface.H5Interface;
import com.jalmelio.thememanager.utils.DeviceUtils;
import com.jalmelio.thememanager.utils.KeyboardAdjuster;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;

public class H5Activity extends ChannelActivity {

	public WebView webView;

	protected H5Interface jsInterface;

	/**
	 * Request codes whose results onActivityResult handles as photo selections.
	 */
	public static int REQUEST_PICK_PHOTO = 289;
	public static int REQUEST_TAKE_PHOTO = 290;
	/**
	 * Path of the single image returned by the last photo request, or null when the result list
	 * was missing or did not hold exactly one entry.
	 */
	String imagePath;
	/**
	 * Encoded image data that uploadSelectedFile hands to the bridge before the page's fileupload
	 * script runs.
	 */
	String uploadData;
	boolean loaded = false;
	TextView titleView;
	private LinearLayout mainLayout;
	/**
	 * Holds the intent's "from" extra; the value "medal" gives the main layout a different
	 * background.
	 */
	private String from = "commen";
	/**
	 * Set once onPause has paused the WebView, so onResume resumes only a WebView that was
	 * actually paused.
	 */
	private boolean paused = false;
	/**
	 * Address loaded at start and by selectPage(0), and the base that reloadWithToken appends to.
	 */
	private String url;

	/**
	 * Keeps only a weak reference to the activity, so queued messages do not keep a finished
	 * activity alive; messages that arrive after it is gone are dropped.
	 */
	final WebHandler handler = new WebHandler(this);

	private void bindWebListeners() {
		// bind listeners
		webView.setDownloadListener(new DownloadImageListener(this));
		webView.setWebChromeClient(new TitleChromeClient(this));
		webView.setWebViewClient(new SslUrlWebViewClient(this));
	}

	/**
	 * Every failure path in processPickedImage ends here; imagePath is already known to be
	 * non-empty, because processPickedImage returns early otherwise.
	 */
	final void deleteImageAndRecheck() {
		File imageFile = new File(imagePath);
		imageFile.delete();

		webView.loadUrl("javascript:filecheck(0)");
	}

	/**
	 * Needs the layout set in onCreate; initWebSettings and parseUserInfo rely on webView and
	 * mainLayout being assigned here.
	 */
	private void initViews() {
		setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
		webView = (WebView) findViewById(ResIds.webview);
		initChildHost(webView, this);
		mainLayout = (LinearLayout) findViewById(ResIds.mainviewall);
		titleView = (TextView) findViewById(ResIds.toolbarTitle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 1001, the page is told and reloaded with a token only when the account is
		// logged in.
		if (requestCode == 1001 && MxAccount.isLogin()) {
			jsInterface.loginSuccess();
			reloadWithToken();
		}
		// For request 1011, the account must also report a phone number before the page is told
		// and reloaded.
		if (requestCode == 1011 && MxAccount.isLogin() && MxAccount.getAccountInfo() != null
				&& MxAccount.getAccountInfo().hasPhoneNumber) {
			jsInterface.bindPhoneSuccess();
			reloadWithToken();
		}
		if (requestCode == REQUEST_TAKE_PHOTO || requestCode == REQUEST_PICK_PHOTO) {
			if (resultCode == RESULT_OK) {
				// Exactly one path in "outputList" is accepted; any other count clears imagePath
				// and shows a retry toast, and processPickedImage then returns at once.
				ArrayList<String> list = data.getStringArrayListExtra("outputList");
				if (list != null && list.size() == 1) {
					imagePath = list.get(0);
				} else {
					imagePath = null;
					showToast(this, "获取图片异常，请重试");
				}

				processPickedImage();

				return;
			}
		}
	}

	/**
	 * Reloads the page the sign page was opened with, carrying the new token and the page shown now.
	 */
	private void reloadWithToken() {
		String turl = webView.getUrl();
		// Appends with "&", so url must already carry a query; for example url "a?x=1", token T
		// and current page P give "a?x=1&token=T&redirectUrl=" followed by P encoded.
		String target = url + "&token=" + MxAccount.getToken();
		// The redirect parameter is left out when the WebView has no current address.
		if (turl != null && !turl.equals("")) {
			target = target + "&redirectUrl=" + Uri.encode(turl);
		}
		webView.loadUrl(target);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is in place before initViews looks up its views.
		setContentView(LayoutRes.tm_webview_activity_h5);
		super.onCreate(savedInstanceState);

		KeyboardAdjuster.assistActivity(H5Activity.this);

		ChannelPathTracker.addPath("/channel/h5/");
		setPageTag("/channel/h5/");

		initViews();

		// initialize webview settings
		initWebSettings();

		// 数据统计 页面统计
		ChannelPathTracker.reportClick(null);

		Intent intent = getIntent();
		// Runs last, because it creates the bridge against webView and loads the first page, which
		// needs the settings and clients set above.
		parseUserInfo(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChannelPathTracker.removeLastPath();
		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			long delay = ViewConfiguration.getZoomControlsTimeout();
			// The WebView is hidden at once, and WebViewDestroyTask runs only after the
			// zoom-controls timeout has passed.
			new Timer().schedule(new WebViewDestroyTask(this), delay);
		}
		paused = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first walks the WebView's history and leaves through handleBack only when there
			// is none; the key is consumed either way.
			if (webView.canGoBack()) {
				webView.goBack();// 返回前一个页面
			} else {
				handleBack();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			if (webView != null) {
				webView.onPause();
				webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
				// paused is set only when both calls succeed, so a failed pause is never followed
				// by a resume.
				paused = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			if (paused) {
				if (webView != null) {
					// Resume goes through reflection on the WebView's onResume; any failure is
					// printed and ignored, and paused then stays true.
					webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
				}
				paused = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleBack() {
		// Script is switched off and the page reloaded before the superclass handles back, so the
		// reloaded page runs without script while the activity leaves.
		webView.getSettings().setJavaScriptEnabled(false);
		webView.reload();
		super.handleBack();
	}

	/**
	 * Besides the settings, it binds the download, chrome and web clients, so all are in place
	 * before parseUserInfo loads the first page.
	 */
	protected void initWebSettings() {
		webView.requestFocusFromTouch();
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);

		setting.setSupportZoom(true);
		setting.setBuiltInZoomControls(true);
		setting.setLoadsImagesAutomatically(true);
		setting.setDefaultTextEncodingName("utf-8");
		setting.setDomStorageEnabled(true);
		setting.setDatabaseEnabled(true);
		setting.setCacheMode(WebSettings.LOAD_DEFAULT);

		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);

		// The app's version name is appended to the default user agent as " jalmelio/" plus the
		// version, so pages can tell this app apart.
		String userAgentString = webView.getSettings().getUserAgentString();
		webView.getSettings().setUserAgentString(
				userAgentString + " jalmelio/" + DeviceUtils.getVersionName(this));

		webView.setBackgroundColor(Color.TRANSPARENT);
		bindWebListeners();
	}

	public void recheckFile() {
		webView.loadUrl("javascript:filecheck(0)");
	}

	/**
	 * An empty path returns without touching the page. Otherwise the file is decoded and the
	 * bitmap goes to a BitmapEncodeRunnable on a new thread, and an empty file, an out-of-memory
	 * error or any exception deletes the file and asks the page to recheck.
	 */
	public void processPickedImage() {
		if (TextUtils.isEmpty(imagePath)) {
			return;
		}

		try {
			File file = new File(imagePath);
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			long length = file.length();

			// A zero length also covers a missing file, since File.length returns 0 for it.
			if (length > 0) {
				Thread asyncEncoderThread;

				try {
					asyncEncoderThread = new Thread(new BitmapEncodeRunnable(this, bitmap));
					asyncEncoderThread.start();
				} catch (OutOfMemoryError e) {
					deleteImageAndRecheck();
				} catch (Exception e) {
					deleteImageAndRecheck();
				}
			} else {
				deleteImageAndRecheck();
			}
		} catch (OutOfMemoryError e) {
			deleteImageAndRecheck();
		} catch (Exception e) {
			deleteImageAndRecheck();
		}
	}

	/**
	 * Reached through WebHandler message 0; the bridge receives uploadData first, so the data is
	 * there when the page's fileupload script asks for it.
	 */
	public void uploadSelectedFile() {
		jsInterface.setUploadByteArrays(uploadData);
		webView.loadUrl("javascript:fileupload()");
	}

	private String buildUrlWithParams(Uri data) {

		StringBuilder url = new StringBuilder();
		Set<String> args = data.getQueryParameterNames();
		url.append(data.getQueryParameter("url"));
		for (String q_key : args) {
			if ("url".equals(q_key)) {
				continue;
			}
			url.append("&");
			url.append(q_key);
			url.append("=");
			url.append(Uri.encode(data.getQueryParameter(q_key)));
		}
		return url.toString();
	}

	/**
	 * True when at least one activity matches the intent in the default category, so startActivity
	 * has a handler to go to.
	 */
	private boolean canHandleIntent(Intent i) {
		int size = AppBootstrap.getApplication().getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY)
				.size();
		if (size > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Chooses the address in this order: the rebuilt parameters for host h5detail under either
	 * scheme, then the URI's "url" parameter, then the "url" extra.
	 */
	public void parseUserInfo(Intent intent) {
		Uri data = intent.getData();
		if (data != null) {
			String scheme = data.getScheme();
			String host = data.getHost();
			if (("jalmelio".equals(scheme) || "moxiusix".equals(scheme)) && "h5detail".equals(host)) {
				url = buildUrlWithParams(data);

			}
			if (TextUtils.isEmpty(url)) {
				url = data.getQueryParameter("url");
			}

		}

		if (TextUtils.isEmpty(url)) {
			url = intent.getStringExtra("url");
		}
		try {
			from = intent.getStringExtra("from");
			// Any exception here, including one from an absent extra, leaves the default
			// background in place.
			if (from.equals("medal")) {
				mainLayout.setBackgroundColor(getResources().getColor(ColorIds.tm_mine_main_leveltoob_bg));

			}
		} catch (Exception e) {
		}
		setExtraParams(new HashMap<String, String>() {
			{
				put("url", url);
			}
		});
		Log.i("double", "url========medal====WEB===" + url);
		// The bridge is always built, but it is attached as both "app" and "jalmelio" only when
		// H5Interface.isOwnPage accepts the address.
		jsInterface = new H5Interface(this, webView, this);
		if (H5Interface.isOwnPage(url)) {
			webView.addJavascriptInterface(jsInterface, "app");
			webView.addJavascriptInterface(jsInterface, "jalmelio");
		}
		webView.loadUrl(url);
	}

	@Override
	public void selectPage(int type) {
		if (type == 0) {
			webView.loadUrl(url);
		}
	}

	/**
	 * Returns true when the address is handled outside this WebView. Addresses containing "tmast"
	 * are claimed even when no activity can open them. The two payment prefixes launch when a
	 * handler exists, with a toast only for the first when none does. Anything else falls through
	 * to H5Interface.openOutsidePage.
	 */
	boolean openExternalUrl(String url) {

		if (TextUtils.isEmpty(url)) {
			return false;
		}

		if (url.contains("tmast")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			if (canHandleIntent(intent)) {
				startActivity(intent);
			}
			return true;
		}

		try {
			// 唤起微信或支付宝支付
			if (url.startsWith("weixin://wap/pay") || url.startsWith("alipays://platformapi/startApp")) {
				Intent ex = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				if (canHandleIntent(ex)) {
					startActivity(ex);
					return true;
				} else if (url.startsWith("weixin://wap/pay")) {
					Toast.makeText(H5Activity.this, "未安装相应应用", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception ex) {

		}

		return H5Interface.openOutsidePage(this, url);
	}

	/**
	 * Runs on the thread the handler was created on and ignores message codes other than 0 and 1.
	 */
	static class WebHandler extends Handler {
		WeakReference<H5Activity> activityRef;

		WebHandler(H5Activity wrapper) {
			activityRef = new WeakReference<H5Activity>(wrapper);
		}

		@Override
		public void handleMessage(Message msg) {
			H5Activity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
					case 0 :
						activity.uploadSelectedFile();
						break;
					case 1 :
						activity.recheckFile();
						break;

				}

			}

		}
	}

}
