/*
 * Appends pages of the medal feed to the medal activity's adapter. onNext stores the next url
 * first, even for an empty page. Completion clears the requested flag and reports a path load only
 * for a first load; an API error shows its message in the adapter footer.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.home.pojo.NewestPOJO;

import app.stats.channelpath.ChannelPathTracker;

class MedalListSubscriber extends ApiErrorSubscriber<NewestPOJO> {
    final MineMedalActivity activity;
    final boolean loadMore;

    MedalListSubscriber(MineMedalActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onCompleted() {
        //请求更多置空请求状态
        activity.requested = false;
        if (!loadMore) {
            ChannelPathTracker.reportPathLoad();
        }
    }

    @Override
    public void onNext(NewestPOJO pojo) {
        activity.url = pojo.meta.next;
        if (pojo.list == null || pojo.list.size() == 0) {
        } else {
            // pageIndex is also what the scroll listener uses for its load-more threshold.
            activity.pageIndex = pojo.list.size();
            // The second argument is 30% of the page size with integer division, e.g. a 25-item
            // page gives 25*3/10 = 7.
            activity.adapter.appendItemsTail(pojo.list, activity.pageIndex*3/10);//添加list数据

        }
    }

    @Override
    public void onApiError(ApiException e) {
        activity.adapter.showFooterMessage(e.getMessage());
    }
}
