/*
 * Fills SearchWelcomeFragment's hot tags from a tag response: the tags are split into pages and a
 * page is shown. When the response carries a banner, that banner is shown too; API errors appear
 * as a toast.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.search.pojo.SearchTagPOJO;

class SearchTagSubscriber extends ApiErrorSubscriber<SearchTagPOJO> {

    final SearchWelcomeFragment fragment;

    SearchTagSubscriber(SearchWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiError(ApiException e) {
        BaseActivity.showToast(fragment.activity, e.getMessage());
    }

    @Override
    public void onNext(SearchTagPOJO data) {
        fragment.hotTagAdapter.splitIntoPages(data.toArrayList());
        fragment.hotTagAdapter.showNextPage();

        // Without a banner in the response, the banner view is left as it was.
        if (data.banner != null) {
            fragment.showBanner(data);
        }
    }

    @Override
    public void onCompleted() {
    }
}
