/*
 * Delivers a suggestion response to SearchSuggestFragment's adapter and shows any API error
 * message as a toast over the fragment's activity; completion needs no action.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.search.pojo.SearchTagPOJO;

class SuggestTagSubscriber extends ApiErrorSubscriber<SearchTagPOJO> {

    final SearchSuggestFragment fragment;

    SuggestTagSubscriber(SearchSuggestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiError(ApiException e) {
        BaseActivity.showToast(this.fragment.activity, e.getMessage());
    }

    @Override
    public void onNext(SearchTagPOJO data) {
        this.fragment.adapter.setSuggestions(data.list);
    }

    @Override
    public void onCompleted() {}
}
