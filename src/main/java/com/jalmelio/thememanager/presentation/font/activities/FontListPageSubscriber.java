/*
 * Receives each next-page response started by loadNextPage and appends its fonts to the activity's
 * adapter. It moves nextPageUrl on, and clears it when meta.next is empty so that the next
 * loadNextPage stops with a toast. isLoadingMore is reset on both completion and error.
 */
package com.jalmelio.thememanager.presentation.font.activities;

import android.text.TextUtils;

import rx.Subscriber;

import com.jalmelio.thememanager.presentation.font.pojo.FontListPOJO;

/**
 * 字体列表加载下一页回调
 */
class FontListPageSubscriber extends Subscriber<FontListPOJO> {

    final FontListActivity activity;

    FontListPageSubscriber(FontListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCompleted() {

        // isLoadingMore is cleared here after the page completes, or in onError.
        activity.isLoadingMore = false;
    }

    @Override
    public void onError(Throwable throwable) {

        // 加载下一页失败时重置加载状态，以便可再次加载
        activity.isLoadingMore = false;
    }

    @Override
    public void onNext(FontListPOJO pojo) {

        // Unlike the first page, no default font entry is inserted here.
        activity.adapter.addFonts(pojo.list);

        if (!TextUtils.isEmpty(pojo.meta.next)) {
            activity.nextPageUrl = pojo.meta.next;
        } else {
            activity.nextPageUrl = null;
        }
    }
}
