/*
 * Applies a pull-to-refresh response to CardMainView. It takes the new prev link, hands pinned and
 * regular items to the adapter, updates stickCount and closes the refresh with a message that
 * includes the item count. On an error it closes the refresh with the error message instead.
 */
package com.jalmelio.thememanager.presentation.home.view;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.home.pojo.FeedPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

import app.stats.channelpath.ChannelPathTracker;

class CardRefreshSubscriber extends ApiErrorSubscriber<FeedPOJO>
{
    final CardMainView mainView;

    CardRefreshSubscriber(CardMainView main)
    {
        mainView = main;
    }

    @Override
    public void onApiError(ApiException e)
    {
        LogUtils.error(mainView.TAG, "onError:" + e.getMessage());
        mainView.finishRefreshWithMessage(false, e.getMessage(), 1000);
    }

    @Override
    public void onCompleted()
    {
        ChannelPathTracker.reportFreshFeed();
    }

    @Override
    public void onNext(FeedPOJO feed)
    {
        LogUtils.info(mainView.TAG, "onRefresh onNext, size = " + feed.list.size());

        mainView.prevUrl = feed.meta.prev;
        // The adapter receives the previous stickCount, so this call must stay before the count is
        // overwritten below.
        mainView.adapter.updateCards(mainView.stickCount, feed.stick, feed.list);
        if (feed.stick != null && feed.stick.size() > 0)
            mainView.stickCount = feed.stick.size();
        else
            mainView.stickCount = 0;
        mainView.finishRefreshWithMessage(false, "为你推荐" + feed.list.size() + "条", 1000);
    }
}
