/*
 * Fills the medal wall from the first page of results. A non-empty list sets the count text,
 * passes the list and any wear info to the adapter, and stores the loaded item count and next-page
 * URL on the activity, where the scroll listener and the more-subscriber read them. A null or
 * empty result hides the list and shows the no-data layout. Errors and completion go to
 * ChannelActivity's static child listener as events 3 and 1.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.text.TextUtils;
import android.view.View;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalListPOJO;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

class MedalWallLoadSubscriber extends ApiErrorSubscriber<MedalListPOJO> {

    final MineMedalWallActivity activity;

    MedalWallLoadSubscriber(MineMedalWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiException e) {
        ChannelActivity.childViewListener.onChildEvent(3, e);
    }

    @Override
    public void onCompleted() {
        ChannelActivity.childViewListener.onChildEvent(1, null);
    }

    @Override
    public void onNext(MedalListPOJO medalListPOJO) {
        if (medalListPOJO != null && medalListPOJO.list != null && medalListPOJO.list.size() != 0) {
            // A null or empty total shows the zero-count text instead of formatting an empty value
            // into the sentence.
            if (TextUtils.isEmpty(medalListPOJO.meta.total)) {
                activity.countDescText.setText("共获得0个勋章");
            } else {
                activity.countDescText.setText(String.format("共获得%s个勋章", medalListPOJO.meta.total));
            }
            activity.adapter.setData(null, null, medalListPOJO.list);
            if (medalListPOJO.wearInfo != null) {
                activity.adapter.setWearInfo(medalListPOJO.wearInfo);
            }
            // The count is assigned, not added, so a first page of 20 items sets 20; later pages
            // add to it.
            activity.pageIndex = medalListPOJO.list.size();
            // An empty next URL keeps the scroll listener from requesting more pages.
            activity.nextPageUrl = medalListPOJO.meta.next;
            activity.adapter.setNextUrl(activity.nextPageUrl);
        } else {
            activity.countDescLayout.setVisibility(View.GONE);
            activity.mainView.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
