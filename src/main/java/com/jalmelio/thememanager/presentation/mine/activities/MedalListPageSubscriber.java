/*
 * Loads a page of medals for the list activity. A non-empty page replaces the adapter's list data,
 * passes on any wear info, and records the page size and next url on the activity and the next url
 * on the adapter. Completion always sends event 1 to the shared child view listener; an API error
 * sends event 3 with the exception, but only on a first load.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalListPOJO;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

class MedalListPageSubscriber extends ApiErrorSubscriber<MedalListPOJO> {
    final MineMedalListActivity activity;
    final boolean loadMore;

    MedalListPageSubscriber(MineMedalListActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onCompleted() {
        ChannelActivity.childViewListener.onChildEvent(1, null);
    }

    @Override
    public void onNext(MedalListPOJO pojo) {
        if (pojo == null || pojo.list == null || pojo.list.size() == 0) {
        } else {
            activity.adapter.setData(null, null, pojo.list);
            //获得佩戴的勋章详情
            if (pojo.wearInfo != null) {
                activity.adapter.setWearInfo(pojo.wearInfo);
            }

            // pageIndex holds the size of this page alone, not a running count.
            activity.pageIndex = pojo.list.size();
            activity.nextPageUrl = pojo.meta.next;
            activity.adapter.setNextUrl(activity.nextPageUrl);
        }
    }

    @Override
    public void onApiError(ApiException e) {
        if (!loadMore) {
            ChannelActivity.childViewListener.onChildEvent(3, e);
        }
    }
}
