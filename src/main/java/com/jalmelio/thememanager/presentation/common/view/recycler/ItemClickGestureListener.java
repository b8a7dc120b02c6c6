/*
 * Turns gestures found by RecyclerItemTouchListener's GestureDetector into item callbacks. It
 * finds the RecyclerView child under the event's coordinates and passes that view and its layout
 * position to the click listener, which it reads from the touch listener on each gesture.
 */
package com.jalmelio.thememanager.presentation.common.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ItemClickGestureListener extends GestureDetector.SimpleOnGestureListener {
	RecyclerView recyclerView;
	final RecyclerItemTouchListener touchListener;

	ItemClickGestureListener(RecyclerItemTouchListener touchListener,RecyclerView recyclerView) {
		this.touchListener = touchListener;
		this.recyclerView = recyclerView;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Presses outside any child, or with no listener set, do nothing.
		View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
		if (childView != null &&touchListener. clickListener != null) {
			touchListener. clickListener.onItemLongClick(childView,
					recyclerView.getChildLayoutPosition(childView));
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

		if (childView != null && touchListener.clickListener != null) {
			// The listener's boolean becomes this tap's result, which the gesture detector returns
			// to RecyclerItemTouchListener.onInterceptTouchEvent.
			return touchListener.clickListener.onItemClick(childView,
					recyclerView.getChildLayoutPosition(childView));
		}

		// false leaves this event uncaptured by the touch listener's onInterceptTouchEvent.
		return false;
	}
}
