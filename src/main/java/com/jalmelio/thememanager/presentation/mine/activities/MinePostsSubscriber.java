/*
 * Appends a later page of the user's posts. onNext adds the cards and replaces the next page URL.
 * Completion and error both clear loading, and an error also shows its message in the adapter
 * footer.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.presentation.club.pojo.ClubPostsPOJO;

class MinePostsSubscriber extends rx.Subscriber<ClubPostsPOJO> {

    final MinePostActivity activity;

    MinePostsSubscriber(MinePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ClubPostsPOJO data) {
        activity.adapter.appendCards(data.list);
        // The stored URL is replaced on every page, so the scroll listener always uses the latest
        // link.
        activity.nextPageUrl = data.meta.next;
    }

    @Override
    public void onCompleted() {
        activity.loading = false;
    }

    @Override
    public void onError(Throwable e) {
        activity.loading = false;
        activity.adapter.showFooterMessage(e.getMessage());
    }
}
