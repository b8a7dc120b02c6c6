/*
 * Receives the first page of the card feed requested by CardMainView.loadFeed. It fills the
 * adapter and records the paging links and the pinned-item count on the view. On an API error that
 * asks for another host, it switches the base URL and has the view load again.
 */
package com.jalmelio.thememanager.presentation.home.view;

import android.text.TextUtils;

import app.config.ServerConfig;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.data.api.RetrofitClient;
import com.jalmelio.thememanager.presentation.home.pojo.FeedPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

class CardInitSubscriber extends ApiErrorSubscriber<FeedPOJO>
{
    final CardMainView mainView;

    CardInitSubscriber(CardMainView main)
    {
        mainView = main;
    }

    @Override
    protected void onApiError(ApiException e)
    {
        // Retries only while another production host remains. With three hosts, serverIndex 0 or 1
        // retries, and serverIndex 2 passes the error to the child listener instead.
        if (e.isNeedChangeIP && ServerConfig.serverIndex < ServerConfig.productionHosts.length - 1) {
            RetrofitClient.getInstance().switchBaseUrl();
            mainView.loadFeed();
        } else {
            mainView.childViewListener.onChildEvent(3, e);
        }
    }

    @Override
    public void onCompleted()
    {
        LogUtils.info(mainView.TAG, "  onCompleted");
        mainView.childViewListener.onChildSelected(1);
    }

    @Override
    public void onNext(FeedPOJO feed)
    {
        LogUtils.info(mainView.TAG, "OnInit onNext size = " + feed.list.size());
        mainView.prevUrl = feed.meta.prev;
        // prev is always taken, but next only when non-empty, which is also the only case that
        // turns the load-more footer on.
        if (!TextUtils.isEmpty(feed.meta.next)) {
            mainView.nextUrl = feed.meta.next;
            mainView.adapter.setFooterEnabled(true);
        }
        if (feed.stick != null && feed.stick.size() > 0) {
            // Pinned items go in front of the regular list, and stickCount keeps how many there
            // are so a later refresh can hand that number to the adapter.
            feed.list.addAll(0, feed.stick);
            mainView.stickCount = feed.stick.size();
        }
        mainView.adapter.setCards(feed.list);
    }
}
