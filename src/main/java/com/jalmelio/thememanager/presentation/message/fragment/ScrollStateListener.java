/*
 * Turns edge events from EndlessScrollListener into older-page loads. Reaching the bottom shows
 * the footer when an older cursor exists, and starts loadOlderMessages if the footer is shown and
 * no load is running. Scroll changes turn the footer state back on while older pages remain, and
 * top and edge-state events are ignored.
 */
package com.jalmelio.thememanager.presentation.message.fragment;

import android.text.TextUtils;

import com.jalmelio.thememanager.utils.EndlessScrollListener;

class ScrollStateListener implements EndlessScrollListener.ScrollEdgeCallback {
    final MessageDialogFragment fragment;

    ScrollStateListener(MessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopReached() {
    }

    @Override
    public void onBottomReached() {
        // The footer becomes visible before the load check, so that check can pass during the same
        // call.
        if (!TextUtils.isEmpty(fragment.prevCursor)) {
            fragment.adapter.setFooterVisible(true);
        }

        // The loading flag keeps repeated bottom events from starting overlapping requests.
        if (fragment.adapter != null && fragment.adapter.isFooterShown() && !fragment.loading) {
            fragment.loadOlderMessages();
        }
    }

    @Override
    public void onScrollChanged() {
        if (fragment.adapter != null && !fragment.adapter.isFooterShown() && !TextUtils.isEmpty(fragment.prevCursor)) {
            fragment.adapter.updateFooterState(true);
        }
    }

    @Override
    public void onEdgeStateChanged(boolean isAtTop, boolean isAtBottom) {

    }
}
