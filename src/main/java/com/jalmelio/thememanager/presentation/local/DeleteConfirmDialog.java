/*
 * Confirms deleting local themes and carries out the choice. The constructor builds a centered,
 * untitled dialog whose size comes from the screen width and whose text depends on the action. For
 * the local_theme action, confirm flags LocalActivity for reload and starts the system uninstall
 * of packageName. For any other action it deletes filePaths and ends the hosting activity with
 * result 11. The matching setter must be called before the user confirms.
 */
package com.jalmelio.thememanager.presentation.local;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;
import app.config.StringRes;
import app.theme.store.AppPrefs;

import java.io.File;
import java.util.List;

public class DeleteConfirmDialog extends Dialog implements
		View.OnClickListener {

	private LinearLayout closeBackButton;
	private LinearLayout closeFeedbackButton;
	private Context context;
	private List<String> filePaths;
	private String action;
	private String packageName;

	/**
	 * The context must be an Activity, because both confirm paths cast it to one.
	 */
	public DeleteConfirmDialog(Context context, int themeResId, String action) {
		super(context, themeResId);

		this.context = context;
		setAction(action);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		View content = LayoutInflater.from(context).inflate(LayoutRes.tm_local_delete_theme_dialog, null);

		setContentView(content);

		Window dialogWindow = getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		DisplayMetrics d = context.getResources().getDisplayMetrics();

		// width
		lp.width = (int) (d.widthPixels * 0.8);

		// On a 1080-pixel-wide screen the width is 864 and the height is 410, or 334 when the
		// screen height is exactly 1800 pixels.
		if (d.heightPixels == 1800) {
			lp.height = (int) (d.widthPixels * 0.31);
		} else {
			lp.height = (int) (d.widthPixels * 0.38);
		}

		lp.gravity = Gravity.CENTER;

		dialogWindow.setAttributes(lp);
		// Only the two buttons close the dialog this way; a touch outside it does nothing.
		this.setCanceledOnTouchOutside(false);

		closeFeedbackButton = (LinearLayout) content
				.findViewById(ResIds.t_close_feedback);
		closeBackButton = (LinearLayout) content
				.findViewById(ResIds.t_close_back);

		TextView textView = (TextView) content.findViewById(ResIds.t_exit_text);

		TextView textViewConfirm = (TextView) content
				.findViewById(ResIds.seemoretime);

		TextView textViewCancel = (TextView) content
				.findViewById(ResIds.t_exit);

		// Only batch_delete gets the batch text; every other action, local_theme included, gets
		// the uninstall text.
		if ("batch_delete".equals(action)) {
			textView.setText(StringRes.tm_batch_delete);
		} else {
			textView.setText(StringRes.tm_alone_apk_uninstall);
		}
		textViewConfirm.setText(StringRes.tm_confirm);
		textViewCancel.setText(StringRes.tm_cancel);

		closeFeedbackButton.setOnClickListener(this);
		closeBackButton.setOnClickListener(this);
	}

	/**
	 * 卸载当前包
	 */
	private void uninstallPackage() {
		dismiss();
		Uri packageUri = Uri.parse("package:" + packageName);

		Intent i = new Intent(Intent.ACTION_DELETE, packageUri);

		((Activity) context).startActivity(i);

	}

	public void setFilePaths(List<String> filePaths) {
		this.filePaths = filePaths;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();

		if (id == ResIds.t_close_back) {
			dismiss();

		} else if (id == ResIds.t_close_feedback) {

			if ("local_theme".equals(action)) {
				// 标记本地删除
				notifyThemeDeleted();

				uninstallPackage(); // 系统卸载

			} else {
				deleteFiles();
			}
		}

	}

	/**
	 * 通知需要刷新列表
	 */
	private void notifyThemeDeleted() {
		// A host that is not a LocalActivity gets no flag and no reload preference.
		if (context instanceof LocalActivity) {
			((LocalActivity) context).setNeedDelete(true);
			AppPrefs.setReloadTheme(context, true);
		}
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * 删除文件
	 */
	private void deleteFiles() {

		// A missing file is skipped. An exception ends the loop early, but the result below is
		// still set.
		try {
			for (int i = 0; i < filePaths.size(); i++) {

				File file = new File(filePaths.get(i));
				if (file.exists()) {
					file.delete();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		Intent intent = new Intent();
		intent.putExtra("need_delete", true);
		Activity activity = (Activity) context;

		// LocalActivity.onActivityResult acts only on result code 11 paired with request code 10,
		// the code MorePopupWindow uses to start batch delete.
		activity.setResult(11, intent);

		activity.finish();
	}
}
