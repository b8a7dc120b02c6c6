/*
 * Handles one page of the medal list for the detail activity, for both the first load and
 * load-more. A non-empty page updates the activity's wear info, next-page url, item list and
 * count, then appends views when loadMore is set or builds them otherwise. Completion clears
 * isRequesting so that another request can start.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.text.TextUtils;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalListPOJO;

class MedalDetailSubscriber extends ApiErrorSubscriber<MedalListPOJO> {
    final MineMedalDetailActivity activity;
    final boolean loadMore;

    MedalDetailSubscriber(MineMedalDetailActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onCompleted() {
        activity.isRequesting = false;
    }

    @Override
    public void onNext(MedalListPOJO pojo) {
        // An empty page changes no activity state.
        if (pojo == null || pojo.list == null || pojo.list.size() == 0) {
        } else {
            //获得佩戴的勋章详情
            if (pojo.wearInfo != null) {
                activity.wearInfo = pojo.wearInfo;
            }
            // A missing or empty next link is stored as the empty string rather than null.
            activity.targetUrl = !TextUtils.isEmpty(pojo.meta.next) ? pojo.meta.next : "";
            // items accumulates across pages, so itemCount is the total loaded so far, e.g. pages
            // of 10 and then 8 give 18.
            activity.items.addAll(pojo.list);
            activity.itemCount = activity.items.size();

            if (loadMore) {
                activity.appendItems(pojo.list);
            } else {
                activity.addItemViews(pojo.list);
            }
        }
    }

    @Override
    public void onApiError(ApiException e) {
    }
}
