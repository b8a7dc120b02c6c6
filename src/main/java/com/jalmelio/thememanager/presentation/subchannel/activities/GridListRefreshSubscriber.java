/*
 * Handles a full refresh of a GridListActivity. It validates the page, replaces the adapter data
 * with cards and list, records pageCount, and binds the header when there is one. It also fills
 * the activity's share fields when the header has a share URL, and sets nextUrl and the footer.
 * The end of the request goes to the activity as event code 1, and an error as code 2 with the
 * message.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.text.TextUtils;
import android.view.View;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.subchannel.pojo.GridListPOJO;

class GridListRefreshSubscriber extends ApiErrorSubscriber<GridListPOJO> {

    final GridListActivity activity;

    GridListRefreshSubscriber(GridListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(GridListPOJO gridListPOJO) {
        activity.checkPojo(gridListPOJO);

        // The second argument of setData is passed as null.
        activity.gridAdapter.setData(gridListPOJO.cards, null, gridListPOJO.list);

        if (gridListPOJO.list != null && gridListPOJO.list.size() > 0) { //默认样式重写listview滑动事件需要列表项数目
            activity.pageCount = gridListPOJO.list.size();
        }

        // Without a header, no header view is attached and the share fields keep their previous
        // values.
        if (gridListPOJO.header != null) {
            activity.gridAdapter.setHeaderView(activity.headerView);
            activity.headerView.bind(gridListPOJO.header, activity);

            //分享链接获取
            if (!TextUtils.isEmpty(gridListPOJO.header.shareUrl)) {
                // shareCateId is given the share URL itself. header.cover is dereferenced without
                // a check, so a header with a share URL must carry a cover.
                activity.shareCateId = gridListPOJO.header.shareUrl;
                activity.shareDesc = gridListPOJO.header.desc;
                activity.sharePre = gridListPOJO.header.cover.url;
                // The share layout is only ever made visible here, never hidden.
                activity.shareLayout.setVisibility(View.VISIBLE);
            }
        }

        // An empty next link turns hasMore off and clears nextUrl.
        if (!TextUtils.isEmpty(gridListPOJO.meta.next)) {
            activity.nextUrl = gridListPOJO.meta.next;
            activity.gridAdapter.setFooterEnabled(true);
        } else {
            activity.nextUrl = null;
            activity.gridAdapter.setFooterEnabled(false);
        }
    }

    @Override
    public void onCompleted() {
        // Code 1 carries no message.
        activity.onChildEvent(1, null);
    }

    @Override
    public void onApiError(ApiException exception) {
        // Code 2 carries the error text.
        activity.onChildEvent(2, exception.getMessage());
    }
}
