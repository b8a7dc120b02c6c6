package com.jalmelio.thememanager.presentation.subchannel.fragment;

import android.text.TextUtils;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.pojo.GridListDefaultItemPOJO;
import com.jalmelio.thememanager.presentation.subchannel.pojo.GridListPOJO;

import java.util.ArrayList;

/**
 * Appends a following page. isLoading is cleared in onCompleted or onApiError, and until then
 * loadNextPage starts no other request.
 */
class NextPageSubscriber extends ApiErrorSubscriber<GridListPOJO> {
    final GridListFragment fragment;

    NextPageSubscriber(GridListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiError(ApiException e) {
        fragment.adapter.showFooterMessage(e.getMessage());
        fragment.isLoading = false;
    }

    @Override
    public void onCompleted() {
        fragment.isLoading = false;
    }

    @Override
    public void onNext(GridListPOJO data) {
        fragment.adapter.appendItems(data.list);
        ArrayList<GridListDefaultItemPOJO> list = data.list;
        if (list != null && list.size() > 0) {
            // An empty page keeps the previous pageItemCount, so the prefetch margin does not fall
            // to zero.
            fragment.pageItemCount = data.list.size();
        }
        if (!TextUtils.isEmpty(data.meta.next)) {
            fragment.nextUrl = data.meta.next;
            fragment.adapter.setFooterEnabled(true);
        } else {
            // With nextUrl cleared, the next loadNextPage call shows the no-more toast.
            fragment.nextUrl = null;
            fragment.adapter.setFooterEnabled(false);
        }
    }
}
