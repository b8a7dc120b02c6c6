/*
 * Loads the first grid page into GridMainView, replacing the adapter's cards, header and list and
 * resetting nextUrl and itemCount. isRefresh decides where errors are sent.
 */
package com.jalmelio.thememanager.presentation.home.view;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.home.pojo.NewestPOJO;

class GridRefreshSubscriber extends ApiErrorSubscriber<NewestPOJO>
{
    final boolean isRefresh;
    final GridMainView mainView;

    GridRefreshSubscriber(GridMainView main, boolean byRefresh)
    {
        mainView = main;
        isRefresh = byRefresh;
    }

    @Override
    public void onApiError(ApiException e)
    {
        if (isRefresh)
            mainView.finishRefreshWithMessage(false, e.getMessage(), 1000);
        else
            mainView.childViewListener.onChildEvent(3, e);
    }

    @Override
    public void onCompleted() {
        // Runs whether or not the load came from a pull, including after an empty response.
        mainView.childViewListener.onChildSelected(1);
        mainView.finishRefreshWithMessage(false, "刷新成功", 1000);
    }

    @Override
    public void onNext(NewestPOJO pojo)
    {
        // A missing or empty list leaves the adapter, nextUrl and itemCount from the previous load
        // in place.
        if(pojo.list == null || pojo.list.size() == 0)
            return;

       mainView.adapter.setData(pojo.cards, pojo.listHeader, pojo.list);
       mainView.itemCount = pojo.list.size();
       mainView.nextUrl = pojo.meta.next;
    }
}
