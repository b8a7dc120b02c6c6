/*
 * Receives the user's club list. A null or empty result reports event 2 with the no-data text.
 * Otherwise it reports event 1, sets the cards and stores the next page URL. Errors report event 2
 * with the exception message.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.presentation.mine.pojo.MineClubListPOJO;

import app.config.StringRes;

class MineClubListSubscriber extends rx.Subscriber<MineClubListPOJO> {

    final MineClubActivity activity;

    MineClubListSubscriber(MineClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(MineClubListPOJO data) {
        if (data == null || data.list == null || data.list.size() == 0) {
            activity.onChildEvent(2, activity.getResources().getString(StringRes.tm_page_no_data_tips));
            return;
        }
        activity.onChildEvent(1, null);
        activity.adapter.setCards(data.list);
        if (data.meta != null) {
            // When meta is null, pageUrl keeps whatever value it already had.
            activity.pageUrl = data.meta.next;
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.onChildEvent(2, e.getMessage());
    }
}
