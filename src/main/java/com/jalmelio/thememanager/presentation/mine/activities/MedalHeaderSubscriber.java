/*
 * Builds the first screen of the medal activity: it inserts a card of type "medalheader" in front
 * of the received cards, hands the cards and list to the adapter, and stores the next-page url on
 * the activity. Completion and API errors are ignored.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.home.pojo.NewestPOJO;

class MedalHeaderSubscriber extends ApiErrorSubscriber<NewestPOJO> {
    final MineMedalActivity activity;

    MedalHeaderSubscriber(MineMedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(NewestPOJO pojo) {
        CardEntity header = new CardEntity();
        header.type = "medalheader";
        // Insertion at index 0 places the header before every card from the server.
        pojo.cards.add(0, header);//第一个是勋章头部
        activity.adapter.setData(pojo.cards, null, pojo.list);//添加勋章头部之后的数据
        activity.url = pojo.meta.next;
    }

    @Override
    public void onApiError(ApiException e) {

    }
}
