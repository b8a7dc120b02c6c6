/*
 * Handles the first page of a search for SearchResultFragment. It records the page size and the
 * next page URL, chooses between the results and the no-result view, and replaces the adapter's
 * data. Completion and API errors go to the fragment's onChildEvent with codes 1 and 2, and an
 * error also passes its message.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.text.TextUtils;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.pojo.GridListDefaultItemPOJO;
import com.jalmelio.thememanager.presentation.search.pojo.SearchResultPOJO;

import java.util.ArrayList;

class SearchResultSubscriber extends ApiErrorSubscriber<SearchResultPOJO> {
    final SearchResultFragment fragment;

    SearchResultSubscriber(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiError(ApiException e) {
        fragment.onChildEvent(2, e.getMessage());
    }

    @Override
    public void onCompleted() {
        fragment.onChildEvent(1, null);
    }

    @Override
    public void onNext(SearchResultPOJO data) {
        ArrayList<GridListDefaultItemPOJO> demoDatas=data.list;

        if(null!=demoDatas&&demoDatas.size()>0){
            fragment.itemCount=data.list.size();
        }
        if (!TextUtils.isEmpty(data.meta.next)) {
            fragment.nextPageUrl = data.meta.next;
            fragment.adapter.setFooterEnabled(true);
        } else {
            fragment.nextPageUrl = null;
        }

        // A first card of type SEARCH_ORDERS marks an empty search: hasMore becomes false so
        // scrolling stops loading, and the no-result view is shown. The list is still passed to
        // setData below.
        if(null!=demoDatas && demoDatas.size()>0 && data.list.get(0).card!=null && data.list.get(0).card.type.equals("SEARCH_ORDERS")){

            //显示搜索为空页面

            fragment.hasMore=false;
            fragment.adapter.setNoResultEnabled(true);

            // The no-result event is logged only for the channel whose path is /search/quality/.
            if(fragment.channel.path.equals("/search/quality/")){
                MxStatisticsAgent.onEvent("TM_Channel_Search_None_LHC");
            }

        }else{

            //隐藏搜索为空页面

            fragment.hasMore=true;
            fragment.adapter.setNoResultEnabled(false);
        }
        fragment.adapter.setData(null, null, data.list);
    }

}
