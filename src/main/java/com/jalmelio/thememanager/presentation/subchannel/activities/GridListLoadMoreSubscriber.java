/*
 * Handles one load-more page for a GridListActivity. It appends items, records the page size in
 * pageCount for the scroll threshold, and sets nextUrl and the footer from the next link. Errors
 * show as footer text.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.text.TextUtils;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.subchannel.pojo.GridListPOJO;

class GridListLoadMoreSubscriber extends ApiErrorSubscriber<GridListPOJO> {

    final GridListActivity activity;

    GridListLoadMoreSubscriber(GridListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(GridListPOJO gridListPOJO) {
        activity.gridAdapter.appendItems(gridListPOJO.list);
        // pageCount changes only for a non-empty page, so an empty or null list keeps the previous
        // size for GridListScrollListener's threshold.
        if (gridListPOJO.list != null && gridListPOJO.list.size() > 0) {
            activity.pageCount = gridListPOJO.list.size();
        }

        if (!TextUtils.isEmpty(gridListPOJO.meta.next)) {
            activity.nextUrl = gridListPOJO.meta.next;
            activity.gridAdapter.setFooterEnabled(true);
        } else {
            // Clears nextUrl and disables the footer.
            activity.nextUrl = null;
            activity.gridAdapter.setFooterEnabled(false);
        }
    }

    @Override
    public void onCompleted() {
        // This is the only place loadMoreRequested is cleared; an API error leaves it as it was.
        activity.loadMoreRequested = false;
    }

    @Override
    public void onApiError(ApiException exception) {
        // The items already loaded stay; only the footer reports the failure.
        activity.gridAdapter.showFooterMessage(exception.getMessage());
    }
}
