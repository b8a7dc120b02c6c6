/*
 * Handles each page after the first on the medal wall. It stores the next URL, appends any items
 * to the adapter and adds their count to pageIndex, while an API error shows its message in the
 * adapter footer. Both error and completion clear the activity's loading flag.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalListPOJO;

class MedalWallMoreSubscriber extends ApiErrorSubscriber<MedalListPOJO> {

    final MineMedalWallActivity activity;

    MedalWallMoreSubscriber(MineMedalWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiException e) {
        activity.adapter.showFooterMessage(e.getMessage());
        activity.loading = false;
    }

    @Override
    public void onCompleted() {
        // loading is cleared once the page request completes or fails.
        activity.loading = false;
    }

    @Override
    public void onNext(MedalListPOJO medalListPOJO) {
        // The next URL is stored before the empty check, so an empty page that has no next link
        // still ends paging.
        activity.nextPageUrl = medalListPOJO.meta.next;
        activity.adapter.setNextUrl(activity.nextPageUrl);
        if (medalListPOJO.list == null || medalListPOJO.list.size() == 0) {
            return;
        }
        activity.pageIndex += medalListPOJO.list.size();
        // The second argument is 30% of the page size with integer division: 20 items give 6, 5
        // give 1 and 3 give 0.
        activity.adapter.appendItemsTail(medalListPOJO.list, medalListPOJO.list.size() * 3 / 10);
        if (medalListPOJO.wearInfo != null) {
            activity.adapter.setWearInfo(medalListPOJO.wearInfo);
        }
    }
}
