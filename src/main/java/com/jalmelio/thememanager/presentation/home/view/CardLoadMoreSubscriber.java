package com.jalmelio.thememanager.presentation.home.view;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.home.pojo.FeedPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

class CardLoadMoreSubscriber extends ApiErrorSubscriber<FeedPOJO>
{
    final CardMainView mainView;
    CardLoadMoreSubscriber(CardMainView main)
    {
        mainView = main;
    }

    @Override
    protected void onApiError(ApiException e)
    {
        mainView.loading = false;
        mainView.adapter.showFooterMessage(e.getMessage());
    }

    @Override
    public void onCompleted()
    {
        // The flag is cleared here, so the scroll listener may ask for another page only after the
        // stream completes or fails.
        mainView.loading = false;
    }

    @Override
    public void onNext(FeedPOJO pojo)
    {
        LogUtils.info(mainView.TAG, "LoadMore onNext: size = " + pojo.list.size());
        // A null or empty next makes the following loadMore show the end footer instead of sending
        // a request.
        mainView.nextUrl = pojo.meta.next;
        mainView.adapter.appendCards(pojo.list);
    }
}
