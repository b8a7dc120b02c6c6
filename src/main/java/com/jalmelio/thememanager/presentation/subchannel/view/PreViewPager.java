/*
 * ViewPager that remembers the last disallow-intercept request and, for events with two or more
 * pointers while it is set, lets parents intercept during dispatch before setting it again.
 */
package com.jalmelio.thememanager.presentation.subchannel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PreViewPager extends ViewPager {

	private boolean interceptDisallowed = false;

	public PreViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Multi-touch: temporarily allow parents to intercept while dispatching
		if(ev.getPointerCount() > 1 && interceptDisallowed){
			requestDisallowInterceptTouchEvent(false);
			boolean handled = super.dispatchTouchEvent(ev);
			requestDisallowInterceptTouchEvent(true);
			return handled;
		}
		else{
			return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// Calls from children land here too, so the flag tracks every request, including the two
		// made in dispatchTouchEvent.
		this.interceptDisallowed = disallowIntercept;
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}
}
