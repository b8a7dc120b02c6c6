/*
 * Consumes a next-page response for MinePostsFragment. It appends the cards and replaces
 * nextPageUrl with the response's next link, which may be empty and so end paging.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import rx.Subscriber;
import com.jalmelio.thememanager.presentation.club.pojo.ClubPostsPOJO;

class PostsMoreSubscriber extends Subscriber<ClubPostsPOJO> {
    final MinePostsFragment fragment;

    PostsMoreSubscriber(MinePostsFragment minePostsFragment) {
        fragment = minePostsFragment;
    }

    @Override
    public void onNext(ClubPostsPOJO clubPostsPOJO) {
        fragment.adapter.appendCards(clubPostsPOJO.list);
        fragment.nextPageUrl = clubPostsPOJO.meta.next;
    }

    @Override
    public void onCompleted() {
        // Clearing loading on both completion and error lets PostsScrollListener request again.
        fragment.loading = false;
    }

    @Override
    public void onError(Throwable th) {
        fragment.adapter.showFooterMessage(th.getMessage());
        fragment.loading = false;
    }
}
