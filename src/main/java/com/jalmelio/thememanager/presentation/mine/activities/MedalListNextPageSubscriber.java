/*
 * Applies one fetched page of medals to the activity's shared paging state and adapter: onNext
 * stores the next-page link and appends non-empty results, onApiError shows the error text in the
 * adapter footer, and both onApiError and onCompleted clear the activity's loading flag.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalItemInfoPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalListPOJO;

import java.util.ArrayList;

class MedalListNextPageSubscriber extends ApiErrorSubscriber<MedalListPOJO> {
    final MineMedalListActivity activity;

    MedalListNextPageSubscriber(MineMedalListActivity medalActivity) {
        super();
        activity = medalActivity;
    }

    @Override
    public void onApiError(ApiException exception) {
        activity.adapter.showFooterMessage(exception.getMessage());
        activity.loading = false;
    }

    @Override
    public void onCompleted() {
        activity.loading = false;
    }

    @Override
    public void onNext(MedalListPOJO pojo) {
        // The next link is stored and passed to the adapter even when the page has no items.
        activity.nextPageUrl = pojo.meta.next;
        activity.adapter.setNextUrl(activity.nextPageUrl);
        ArrayList<MedalItemInfoPOJO> list = pojo.list;
        if (list != null && list.size() != 0) {
            // pageIndex grows by item count, not by one per page; the scroll listener derives its
            // load threshold from it.
            activity.pageIndex += pojo.list.size();
            // Integer division: 25 items gives 3*25/10 = 7.
            activity.adapter.appendItemsTail(pojo.list, 3 * pojo.list.size() / 10);
            if (pojo.wearInfo != null) {
                activity.adapter.setWearInfo(pojo.wearInfo);
            }
        }
    }
}
