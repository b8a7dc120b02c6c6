/*
 * Handles one load-more page for a CardListActivity. It appends the cards, stores the next-page
 * link in the activity's nextUrl, and turns the adapter footer on or off. Errors go to the footer
 * text rather than the list.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.text.TextUtils;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.subchannel.pojo.CardListPOJO;

/**
 * The Subscriber to load for more data.
 */
class CardListLoadMoreSubscriber extends ApiErrorSubscriber<CardListPOJO> {

    final CardListActivity activity;

    CardListLoadMoreSubscriber(CardListActivity activity) {
        this.activity = activity;
    }

    /**
     * Appends a page to the list. An empty next link clears nextUrl and disables the footer.
     */
    @Override
    public void onNext(CardListPOJO cardListPOJO) {
        activity.cardAdapter.appendCards(cardListPOJO.list);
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
        // loadMoreRequested is reset only here, on completion, and not in onApiError, so the
        // scroll listeners stop skipping their checks once the request ends normally.
        activity.loadMoreRequested = false;

    }

    @Override
    public void onApiError(ApiException exception) {
        // The cards already loaded stay in place, and only the footer shows the error message.
        activity.cardAdapter.showFooterMessage(exception.getMessage());
    }
}
