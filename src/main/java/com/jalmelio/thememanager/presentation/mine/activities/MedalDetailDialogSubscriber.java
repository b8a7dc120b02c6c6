/*
 * Receives one medal detail response for the dialog activity and writes it into that activity's
 * fields. On a non-empty list it makes the content visible, stores the data, sets itemCount to the
 * list size and shows the item at currentIndex. A missing or empty result and any API error each
 * produce only a short toast.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.widget.Toast;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalDetailItemPOJO;

class MedalDetailDialogSubscriber extends ApiErrorSubscriber<MedalDetailItemPOJO> {
    final MineMedalDetailDialogActivity activity;

    MedalDetailDialogSubscriber(MineMedalDetailDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(MedalDetailItemPOJO detailData) {
        // A null response, a null list and an empty list are all treated the same: the activity's
        // data and item count stay as they were.
        if (detailData == null || detailData.list == null || detailData.list.size() == 0) {
            Toast.makeText(activity, "数据为空", Toast.LENGTH_SHORT).show();
        } else {
            activity.setContentVisible(true);
            activity.detailData = detailData;
            activity.itemCount = activity.detailData.list.size();
            activity.showItem(activity.currentIndex);
        }
    }

    @Override
    public void onApiError(ApiException e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
