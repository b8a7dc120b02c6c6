/*
 * Drives paging and image loading for the message list. While the list is dragged or settling, the
 * ImageLoader is paused. On reaching idle it resumes, and when the last visible row is within
 * three of the end, it advances page and calls loadNextPage.
 */
package com.jalmelio.thememanager.presentation.message.activities;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

class MessageScrollListener extends RecyclerView.OnScrollListener {
	final MessageActivity activity;

	MessageScrollListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (!activity.loading) {
			if (dy < 0) {
			}
		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		switch (newState) {
		case 1: // dragging
		case 2: // settling
			activity.scrollPaused = true;
			ImageLoader.getInstance().setPauseWork(true);
			break;
		case 0: // idle
			if (activity.scrollPaused) {
				ImageLoader.getInstance().setPauseWork(false);
			}
			activity.scrollPaused = false;
			int lastItem = activity.layoutManager
					.findLastVisibleItemPosition();
			// Example: with 20 items and last visible position 17, 17 >= 20 - 3 holds and the next
			// page is requested.
			if (lastItem >= activity.layoutManager
					.getItemCount() - 3) {
				activity.page += 1;
				activity.loadNextPage();
			}
			break;
		}
		super.onScrollStateChanged(recyclerView, newState);
	}
}
