package com.jalmelio.thememanager.presentation.home.view;

import android.util.Log;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.home.pojo.TagsPOJO;

/**
 * Appends the next page of sub-tags. Errors are only logged, and loadingMore is reset in
 * onCompleted or on an error.
 */
class TagsLoadMoreSubscriber extends ApiErrorSubscriber<TagsPOJO> {
    final TagsMainView mainView;
    TagsLoadMoreSubscriber(TagsMainView view) {
        mainView = view;
    }

    @Override
    public void onApiError(ApiException exception) {

        Log.d(TagsMainView.TAG, exception.getMessage()+ mainView.nextUrl);
        mainView.loadingMore = false;
        // 数据错误
    }

    @Override
    public void onCompleted() {
        mainView.loadingMore = false;
    }

    @Override
    public void onNext(TagsPOJO pojo) {
        // Overwritten even on the last page, so nextUrl then holds that page's empty or null link.
        mainView.nextUrl = pojo.meta.next;

        mainView.subTagsAdapter.addTags(pojo.list);
        mainView.updateVisibility(mainView.subTagsAdapter.getItemCount());
    }
}
