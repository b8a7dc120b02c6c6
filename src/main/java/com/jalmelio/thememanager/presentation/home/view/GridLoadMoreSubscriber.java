/*
 * Appends a further page of grid items to GridMainView, records the next link and the page size,
 * and clears the view's loading flag on completion or error.
 */
package com.jalmelio.thememanager.presentation.home.view;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.home.pojo.NewestPOJO;

import app.stats.channelpath.ChannelPathTracker;

class GridLoadMoreSubscriber extends ApiErrorSubscriber<NewestPOJO>
{
    final GridMainView mainView;
    final boolean trackPath;

    GridLoadMoreSubscriber(GridMainView main, boolean track)
    {
        mainView = main;
        trackPath = track;
    }

    @Override
    public void onApiError(ApiException e)
    {
        mainView.loading = false;
        mainView.adapter.showFooterMessage(e.getMessage());
    }

    @Override
    public void onCompleted()
    {
        mainView.loading = false;
        // GridScrollListener passes trackPath as itemCount < 9, so the path report happens only
        // once the grid holds nine or more items.
        if (!trackPath)
            ChannelPathTracker.reportPathLoad();
    }

    @Override
    public void onNext(NewestPOJO pojo)
    {
        // nextUrl is taken even from an empty page, so an empty page with no next link ends
        // paging.
        mainView.nextUrl = pojo.meta.next;
        if (pojo.list != null && pojo.list.size() != 0) {
            mainView.itemCount = pojo.list.size();
            // The second argument is 3 * pageSize / 10 in integer math: a page of 20 gives 6, and
            // a page of 3 gives 0.
            mainView.adapter.appendItemsTail(pojo.list, 3 * mainView.itemCount / 10);
        }
    }
}
