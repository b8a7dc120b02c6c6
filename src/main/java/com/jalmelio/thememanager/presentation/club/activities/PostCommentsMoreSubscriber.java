package com.jalmelio.thememanager.presentation.club.activities;

import android.text.TextUtils;

import com.jalmelio.thememanager.presentation.subchannel.pojo.CardListPOJO;

import rx.Subscriber;

/**
 * Handles later comment pages. addItems appends to the list already filled by the first-page or
 * detail subscriber.
 */
class PostCommentsMoreSubscriber extends Subscriber<CardListPOJO> {
    final ClubPostDetailActivity activity;

    PostCommentsMoreSubscriber(ClubPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.loadingMore = false;
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingMore = false;
        activity.detailAdapter.showFooterMessage(e.getMessage());
    }

    @Override
    public void onNext(CardListPOJO pojo) {
        activity.detailAdapter.appendCards(pojo.list);
        // A null or empty next clears loadMoreUrl and the footer. Any other value becomes the next
        // page URL and turns load more on again.
        if (TextUtils.isEmpty(pojo.meta.next)) {
            activity.loadMoreUrl = "";
            activity.detailAdapter.setFooterEnabled(false);
        } else {
            activity.loadMoreUrl = pojo.meta.next;
            activity.detailAdapter.setFooterEnabled(true);

        }
    }
}
