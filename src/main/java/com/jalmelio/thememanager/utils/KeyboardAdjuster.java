/*
 * Resizes an activity's first content child when the soft keyboard appears. The constructor
 * registers a KeyboardLayoutListener on that view. On the first global layout the listener records
 * the view's height, and on every layout it calls adjustContentHeight. assistActivity keeps no
 * reference, so the listener alone holds the adjuster.
 */
package com.jalmelio.thememanager.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 使用：在Activity中的onCreate()中,调用本类的静态方法assistActivity()即可。
 **/

public class KeyboardAdjuster {

	private Activity activity;

	View contentView;
	private FrameLayout.LayoutParams contentLayoutParams;

	/**
	 * Status bar height in pixels, looked up by resource name. On API 19 and later it is added
	 * back to the shrunk height.
	 */
	private int statusBarHeight;

	private KeyboardAdjuster(Activity activity) {
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
		this.activity = activity;

		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		this.contentView = content.getChildAt(0);
		this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
		contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}

	/**
	 * Stays true until the listener's first callback stores originalHeight, which is the height
	 * the view is restored to.
	 */
	boolean heightPending = true;
	int originalHeight;
	private int previousVisibleHeight;

	/**
	 * Shrinks the content view to the visible area while the soft keyboard
	 * covers more than a quarter of the screen, and restores its original
	 * height otherwise.
	 */
	final void adjustContentHeight() {
		int visibleHeight = computeVisibleHeight();
		// Skipping work when the visible height is unchanged also stops requestLayout from
		// triggering further resizes on repeated callbacks.
		if (visibleHeight != previousVisibleHeight) {
			int totalHeight = contentView.getRootView().getHeight();
			int diff = totalHeight - visibleHeight;
			// E.g. a 1920 root with 1100 visible gives diff 820 > 480, so the keyboard counts as
			// shown. On API 19 and later the height becomes 1100 plus the status bar height.
			if (diff > (totalHeight / 4)) {
				if (Build.VERSION.SDK_INT >= 19) {
					int miniusHeight = totalHeight - diff;
					contentLayoutParams.height = miniusHeight + statusBarHeight;
				} else {
					contentLayoutParams.height = totalHeight - diff;
				}
			} else {
				contentLayoutParams.height = originalHeight;
			}
			contentView.requestLayout();
			previousVisibleHeight = visibleHeight;
		}
	}

	public static void assistActivity(Activity act) {
		new KeyboardAdjuster(act);
	}

	private int computeVisibleHeight() {
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		return r.bottom - r.top;
	}

}
