/*
 * Handles a full refresh of a CardListActivity. It validates the page, replaces the cards, binds
 * the header and sets nextUrl and the footer from the next link. The end of the request is
 * reported to the activity as event code 1, and an error as code 2 with the message.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.text.TextUtils;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.subchannel.pojo.CardListPOJO;

class CardListRefreshSubscriber extends ApiErrorSubscriber<CardListPOJO> {

    final CardListActivity activity;

    CardListRefreshSubscriber(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(CardListPOJO cardListPOJO) {
        // checkPojo runs before any field of the page is used.
        activity.checkPojo(cardListPOJO);
        // setCards replaces the list, whereas the load-more subscriber appends.
        activity.cardAdapter.setCards(cardListPOJO.list);
        activity.headerView.bind(cardListPOJO.header, activity);

        // Without a next link, nextUrl is cleared and the footer turned off.
        if (!TextUtils.isEmpty(cardListPOJO.meta.next)) {
            activity.nextUrl = cardListPOJO.meta.next;
            activity.cardAdapter.setFooterEnabled(true);
        } else {
            activity.nextUrl = null;
            activity.cardAdapter.setFooterEnabled(false);
        }
    }

    @Override
    public void onCompleted() {
        // Code 1 carries no message.
        activity.onChildEvent(1, null);
    }

    @Override
    public void onApiError(ApiException exception) {
        // The error text travels with code 2.
        activity.onChildEvent(2, exception.getMessage());
    }
}
