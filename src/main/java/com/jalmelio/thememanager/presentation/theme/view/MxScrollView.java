/*
 * Scroll view that notifies a registered listener once each time scrolling reaches the bottom of
 * its single child.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MxScrollView extends ScrollView {

	private int i;

	public MxScrollView(Context context) {
		super(context);
	}

	public MxScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MxScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public interface OnScrollToBottomListener {
		public void onScrollToBottom();
	}

	private OnScrollToBottomListener onScrollToBottom_Listener;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		View contentView = getChildAt(0);

		// The bottom is reached when visible height plus scroll offset equals the child's height,
		// e.g. 800 + 1200 = 2000. Later events at the bottom push i past 1 without notifying. An
		// event above the bottom resets i to 0, so the next arrival notifies again.
		if (getHeight() + getScrollY() == contentView.getHeight()) {
			// notify only on the first scroll event that reaches the bottom
			i++;
			if (i == 1) {
				if (onScrollToBottom_Listener != null) {
					onScrollToBottom_Listener.onScrollToBottom();
				}
			}
		} else {
			i = 0;
		}

	}

	public void setOnScrollViewScrollToBottom(OnScrollToBottomListener listener) {
		onScrollToBottom_Listener = listener;
	}

}
