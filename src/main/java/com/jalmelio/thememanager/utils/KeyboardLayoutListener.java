/*
 * Global layout callback that saves the content view's current height as the adjuster's original
 * on its first call only, then asks the adjuster to resize on every call.
 */
package com.jalmelio.thememanager.utils;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final KeyboardAdjuster adjuster;

	KeyboardLayoutListener(KeyboardAdjuster keyboardAdjuster) {
		super();
		adjuster = keyboardAdjuster;
	}

	@Override
	public void onGlobalLayout() {
		if (adjuster.heightPending) {
			adjuster.originalHeight = adjuster.contentView.getHeight();
			adjuster.heightPending = false;
		}
		adjuster.adjustContentHeight();
	}
}
