/*
 * Share screen that reads a SharePOJO and a source tag from its starting intent, fills a grid of
 * targets, and starts the chosen channel. Most channels run on a background thread that downloads
 * the preview image and hands a request to ShareHelper. Results come back through the AuthCallback
 * methods, onActivityResult, onNewIntent, or a WeChat result stored in preferences and read in
 * onResume. All outcomes go to ShareHandler on the main thread as message codes: 1 cancel, 2
 * failure, 3 success, 4 send a Weibo message, 5 record the channel name. Subclasses supply
 * onShareFinished, which is called on success with that recorded name.
 */
package com.library.auth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.library.auth.pojo.AuthPOJO;
import com.library.auth.pojo.QQSharePOJO;
import com.library.auth.pojo.SharePOJO;
import com.library.auth.pojo.WechatInfo;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import app.activity.ActivityHelper;
import app.resource.AuthCallback;
import app.config.ResIds;
import app.config.LayoutRes;
import lib.share.auth.ShareHelper;
import app.resource.StringResources;
import com.jalmelio.sdk.downloader.utils.NetworkUtils;
import app.prefs.PrefsHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Base screen that shows the share targets in a grid and dispatches the
 * chosen one.
 */
public abstract class BaseShareActivity extends Activity implements AuthCallback {

	/**
	 * Created in initHelpers; the task classes also use it from their worker threads.
	 */
	ShareHelper shareHelper;

	protected GridView gridView;

	public ShareGridAdapter shareAdapter;

	public SharePOJO shareData;

	private Context appContext;

	private TextView shareTextView;

	private Button cancelButton;

	private LinearLayout bottomLayout;

	/**
	 * Set on each item click and passed to ShareHelper.handleActivityResult. QZone reuses "qq", so
	 * both QQ targets report under the same channel.
	 */
	private String shareChannel;

	public ShareHandler handler;

	/**
	 * The "" default is replaced in onCreate by getStringExtra, which returns null when the extra
	 * is absent; initViews checks for null for that reason.
	 */
	private String shareSource = "";

	public class ShareItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			Log.i("MX", "BaseShareActivity------->myOnItemClickListener");
			// Code 5 makes the handler store the channel name, so a later success message (code 3)
			// can pass it to onShareFinished. Case 0 and case 6 send no code 5 message, so the
			// handler keeps whatever name it already held.
			Message msg = new Message();
			msg.what = 5;
			switch (shareAdapter.getItemShareType(position)) {
			case 0:
				finishWithCode();
				break;
			case 1:
				msg.obj = "qq";
				handler.sendMessage(msg);
				shareChannel = "qq";
				shareToQq();
				break;
			case 2:
				msg.obj = "weibo";
				handler.sendMessage(msg);
				shareChannel = "weibo";
				// Only Weibo checks the network before starting; on failure a toast is shown and
				// the screen stays open.
				if (NetworkUtils.isNetworkAvailable(BaseShareActivity.this)) {
					startThumbShare();
				} else {
					Toast.makeText(BaseShareActivity.this, "无网络", Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				msg.obj = "wechat";
				handler.sendMessage(msg);
				shareChannel = "wechat";
				// When WeChat is missing, only a toast is shown, and the channel name has already
				// been recorded.
				if (!shareHelper.isWechatInstalled()) {
					Toast.makeText(BaseShareActivity.this, BaseShareActivity.this.getResources().getString(StringResources.share_no_app),
							Toast.LENGTH_SHORT).show();
				} else {
					shareToWeixin(0);
				}
				break;
			case 4:
				msg.obj = "QZone";
				handler.sendMessage(msg);
				shareChannel = "qq";
				shareToQZone();
				break;
			case 5:
				msg.obj = "moments";
				handler.sendMessage(msg);
				shareChannel = "moments";
				if (!shareHelper.isWechatInstalled()) {
					Toast.makeText(BaseShareActivity.this, BaseShareActivity.this.getResources().getString(StringResources.share_no_app),
							Toast.LENGTH_SHORT).show();
				} else {
					shareToWeixin(1);
				}
				break;
			case 6:
				shareViaSystem();
				break;
			}

		}

	}

	/**
	 * Reads the WeChat outcome that another component stores under "mx_account_wechat". Success
	 * sends code 3. The exact error text for a denied authorization sends code 2 with no object,
	 * so the handler falls back to the share_no_app toast. The cancel text sends code 1. Any other
	 * failure text, or no stored value, does nothing.
	 */
	private void handleWechatResult() {

		WechatInfo wechatInfo = PrefsHelper.getObject(getApplicationContext(), "mx_account_wechat", WechatInfo.class);
		if (wechatInfo == null) {
			return;
		}
		if (!wechatInfo.isSuccess) {
			if (!TextUtils.isEmpty(wechatInfo.errorMsg) && wechatInfo.errorMsg.equals("用户拒绝授权")) {

				handler.sendEmptyMessage(2);
			}
			if (!TextUtils.isEmpty(wechatInfo.errorMsg) && wechatInfo.errorMsg.equals("用户取消授权")) {

				handler.sendEmptyMessage(1);
			}

		} else {
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * 开启线程进行缩略图下载，进行分享
	 */
	private void startThumbShare() {

		Thread th = new Thread(new ShareThumbTask(this));
		th.start();
	}

	protected void finishWithCode() {

		// Result code 102 tells the caller that the cancel grid item was chosen.
		setResult(102, new Intent());
		finish();
	}

	protected void initHelpers() {

		shareHelper = new ShareHelper(BaseShareActivity.this);
		handler = new ShareHandler(this);
	}

	protected void initViews() {

		gridView = (GridView) findViewById(ResIds.t_sharegridview);
		RelativeLayout topLayout = (RelativeLayout) this.findViewById(ResIds.sharetop);
		bottomLayout = (LinearLayout) this.findViewById(ResIds.sharebottom);
		// Weights 13 versus 0.5 give almost all leftover height to the top area, which closes the
		// screen when tapped.
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 13f));
		bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
		topLayout.setOnClickListener(new TopClickListener(this));

		shareAdapter = new ShareGridAdapter(this, shareData);
		shareTextView = (TextView) findViewById(ResIds.share_to_text_view);
		cancelButton = (Button) findViewById(ResIds.btn_cancel);
		Log.d("BaseShareActivity", "jdoe-1212mShareSource=" + shareSource);
		// The "ThemeDiy" source switches the bottom panel, the label, the cancel button and the
		// grid to a light style.
		if (shareSource != null && shareSource.equals("ThemeDiy")) {
			bottomLayout.setBackgroundColor(Color.WHITE);
			shareTextView.setTextColor(Color.BLACK);
			cancelButton.setTextColor(Color.BLACK);
			shareAdapter.setLightStyle(true);
		}

		gridView.setAdapter(shareAdapter);
		gridView.setOnItemClickListener(new ShareItemClickListener());
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * Shares fixed text from string resources instead of shareData, and finishes at once after
	 * opening the chooser, so no result reaches this screen.
	 */
	protected void shareViaSystem() {

		Intent intent = new Intent(Intent.ACTION_SEND);
		String title = this.getResources().getString(StringResources.share_jalmelio_manager_app_name);
		String text = this.getResources().getString(
				StringResources.share_online_themedetail_sharedip);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		startActivity(Intent.createChooser(intent, null));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		shareHelper.handleActivityResult(requestCode, resultCode, data, shareChannel);
	}

	@Override
	public void onCancel() {

		handler.sendEmptyMessage(1);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		ActivityHelper.init(this);
		super.onCreate(savedInstanceState);

		appContext = this;
		// shareData stays null if the intent has no "SHAREPOJO" extra.
		this.shareData = getIntent().getParcelableExtra("SHAREPOJO");
		this.shareSource = getIntent().getStringExtra("shareSource");

		// initHelpers runs before initViews so that handler and shareHelper exist before any click
		// listener can fire.
		initHelpers();
		setContentView(LayoutRes.share_activity);
		initViews();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onFail(AuthPOJO obj) {

		// The AuthPOJO travels in the message so the handler can show its message text in the
		// toast.
		Message message = new Message();
		message.obj = obj;
		message.what = 2;
		handler.sendMessage(message);
		finish();

	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		shareHelper.handleIntent(intent);
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Checked on every resume because the WeChat result arrives in preferences, not through a
		// callback.
		handleWechatResult();
	}

	@Override
	protected void onStop() {

		super.onStop();
		// Clearing the stored WeChat result stops a later onResume from handling the same result
		// again.
		PrefsHelper.putAccountObject(getApplicationContext(), "mx_account_wechat", null);
	}

	@Override
	public void onSuccess(AuthPOJO obj) {

		handler.sendEmptyMessage(3);
		finish();
	}

	/* method to share different items */
	public void shareToQZone() {

		Thread th = new Thread(new QZoneShareTask(this));
		th.start();
	}

	/**
	 * 点击分享到微信回调方法
	 * 
	 * @param desFlag
	 *            0 微信， 1 朋友圈
	 */
	public void shareToWeixin(int desFlag) {

		Thread th = new Thread(new WechatShareTask(this,desFlag));
		th.start();
	}

	/**
	 * Reads the whole response into memory in 1024-byte chunks, then decodes it. Returns null on
	 * an IOException or when the bytes are not a decodable image. Both streams are closed in
	 * finally, output first, and errors from closing are ignored. Called from worker threads.
	 */
	public Bitmap downloadBitmap(String url) {

		final int IO_BUFFER_SIZE = 1024;
		Bitmap bitmap = null;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			in = new BufferedInputStream(new URL(url).openStream(), IO_BUFFER_SIZE);
			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);
			copyStream(in, out);
			out.flush();

			final byte[] data = dataStream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
		return bitmap;
	}

	/**
	 * Copy the content of the input stream into the output stream, using a
	 * temporary 1024-byte buffer.
	 * 
	 * @param in
	 *            The input stream to copy from.
	 * @param out
	 *            The output stream to copy to.
	 * 
	 * @throws java.io.IOException
	 *             If any error occurs during the copy.
	 */
	private void copyStream(InputStream in, OutputStream out) throws IOException {

		final int IO_BUFFER_SIZE = 1024;
		byte[] b = new byte[IO_BUFFER_SIZE];
		int read;
		while ((read = in.read(b)) != -1) {
			out.write(b, 0, read);
		}
	}

	public void shareToQq() {

		Thread th = new Thread(new QqShareTask(this));
		th.start();
	}

	/**
	 * Hands the QQ request to the main thread, since QqShareUiTask runs through runOnUiThread.
	 */
	public void sendQqShare(QQSharePOJO data, final boolean strQZone) {

		runOnUiThread(new QqShareUiTask(this, strQZone, data));
	}

	/**
	 * Called only from handler code 3; the channel may be null if no code 5 message arrived first.
	 */
	protected abstract void onShareFinished(String channel);

	/**
	 * Always writes to the same shareTmp.jpg under external storage, overwriting the previous
	 * image, as a JPEG at quality 100. Creates missing parent folders. Returns the absolute path,
	 * or null on an IOException.
	 */
	public String saveBitmapToFile(Bitmap bitmap) {

		String filePath = "shareTmp.jpg";
		File filePic = null;
		String dirPath = android.os.Environment.getExternalStorageDirectory().toString() + "/examplecorp/ExampleApp/";

		try {
			filePic = new File(dirPath + filePath);
			Log.i("kdoe", "filePic=" + filePic);
			if (!filePic.exists()) {
				filePic.getParentFile().mkdirs();
				filePic.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(filePic);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

				fos.flush();
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return filePic.getAbsolutePath();
	}

	/**
	 * Holds the activity weakly so queued messages do not keep a finished screen alive; messages
	 * are dropped once the activity has been collected.
	 */
	static class ShareHandler extends Handler {

		WeakReference<BaseShareActivity> activityRef;

		String channelName;

		public ShareHandler(BaseShareActivity activity) {

			activityRef = new WeakReference<BaseShareActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			BaseShareActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case 1:
					Toast.makeText(activity, activity.getResources().getString(StringResources.share_cancel_share), Toast.LENGTH_SHORT).show();
					activity.finish();
					break;
				case 2:
					AuthPOJO pojo = (AuthPOJO) msg.obj;
					if (pojo != null && !TextUtils.isEmpty(pojo.message)) {
						Toast.makeText(activity, pojo.message, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity, activity.getResources().getString(StringResources.share_no_app), Toast.LENGTH_SHORT).show();
					}
					activity.finish();
					break;
				case 3:
					Toast.makeText(activity, activity.getResources().getString(StringResources.share_success), Toast.LENGTH_SHORT).show();
					activity.onShareFinished(channelName);
					activity.finish();
					break;
				case 4:
					// Runs the Weibo SDK call on the main thread with the message built by
					// ShareThumbTask.
					WeiboMultiMessage multiMessage = (WeiboMultiMessage) msg.obj;
					activity.shareHelper.shareToWeibo(multiMessage, activity);
					break;
				case 5:
					// Stores the name for case 3, then falls into default, which only breaks.
					channelName = msg.obj.toString();
				default:
					break;
				}
			}

		}
	}
}
