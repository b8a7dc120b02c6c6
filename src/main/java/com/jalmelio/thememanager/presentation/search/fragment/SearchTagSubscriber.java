package com.jalmelio.thememanager.presentation.search.fragment;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.search.pojo.SearchTagPOJO;

class SearchTagSubscriber extends ApiErrorSubscriber<SearchTagPOJO> {

    final SearchWelcomeFragment fragment;

    SearchTagSubscriber(SearchWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiError(ApiException e) {
        fragment.activity.showToast(e.getMessage());
    }

    @Override
    public void onNext(SearchTagPOJO data) {
        fragment.hotTagAdapter.setTagList(data.toArrayList());
        fragment.hotTagAdapter.notifyTagsChanged();

        if (data.banner != null) {
            fragment.checkBanner(data);
        }
    }

    @Override
    public void onCompleted() {
    }
}
