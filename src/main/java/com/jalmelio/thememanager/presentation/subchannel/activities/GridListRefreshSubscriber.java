package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.text.TextUtils;
import android.view.View;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.subchannel.pojo.GridListPOJO;

import java.util.ArrayList;

class GridListRefreshSubscriber extends ApiErrorSubscriber<GridListPOJO> {

    final GridListActivity activity;

    GridListRefreshSubscriber(GridListActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the first grid page: cards, list, header, share data and paging.
     */
    @Override
    public void onNext(GridListPOJO gridListPOJO) {
        activity.updateGridList(gridListPOJO);

        // Passed as null, so setData receives no previous items.
        ArrayList<? extends Object> olds = null;

        activity.adapter.setData(gridListPOJO.cards, olds, gridListPOJO.list);

        if (gridListPOJO.list != null && gridListPOJO.list.size() > 0) { //默认样式重写listview滑动事件需要列表项数目
            // Kept from the last non-empty page; an empty page leaves the old size.
            activity.listSize = gridListPOJO.list.size();
        }

        if (gridListPOJO.header != null) {
            activity.adapter.setHeaderView(activity.headerView);
            activity.headerView.setData(gridListPOJO.header, activity);

            //分享链接获取
            if (!TextUtils.isEmpty(gridListPOJO.header.shareUrl)) {
                // header.cover must be non-null whenever shareUrl is set.
                activity.shareUrl = gridListPOJO.header.shareUrl;
                activity.shareDesc = gridListPOJO.header.desc;
                activity.shareCoverUrl = gridListPOJO.header.cover.url;
                activity.shareButton.setVisibility(View.VISIBLE);
            }
        }

        // An empty next link turns hasMore off but leaves nextUrl unchanged.
        if (!TextUtils.isEmpty(gridListPOJO.meta.next)) {
            activity.nextUrl = gridListPOJO.meta.next;
            activity.adapter.setHasMore(true);
        } else {
            activity.adapter.setHasMore(false);
        }
    }

    @Override
    public void onCompleted() {
        activity.updateState(1);
    }

    @Override
    public void onApiError(ApiException exception) {
        activity.showState(2, exception.getMessage());
    }
}
