/*
 * Receives a further page of search results for SearchResultFragment. It appends the page to the
 * adapter, stores the next page URL, and clears the loading flag when the request completes or
 * fails.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.text.TextUtils;

import com.jalmelio.thememanager.presentation.subchannel.pojo.GridListPOJO;

import rx.Subscriber;

class MoreResultsSubscriber extends Subscriber<GridListPOJO> {
    final SearchResultFragment fragment;

    MoreResultsSubscriber(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(GridListPOJO data) {
        // itemCount keeps the size of the last non-empty page; it drives both the append argument
        // below and the scroll preload threshold.
        if(null!=data.list&&data.list.size()>0){
            fragment.itemCount=data.list.size();
        }
        if (!TextUtils.isEmpty(data.meta.next)) {
            fragment.nextPageUrl = data.meta.next;
            fragment.adapter.setFooterEnabled(true);
        } else {
            fragment.nextPageUrl = null;
        }

        // The second argument is 30% of the page size in integer math; for example, 20 items give
        // 6.
        fragment.adapter.appendItemsTail(data.list,fragment.itemCount*3/10);
    }

    @Override
    public void onCompleted() {
        fragment.loading = false;
    }

    @Override
    public void onError(Throwable e) {
        fragment.loading = false;
        fragment.adapter.showFooterMessage(e.getMessage());
    }
}
