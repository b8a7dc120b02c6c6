/*
 * Replaces the comment activity's list with a page fetched by loadCommentsByUrl and stores that
 * page's next link in nextUrl. Completion or failure clears isLoading, which the scroll listener
 * checks before it calls loadMore again; a failure shows its message in the footer.
 */
package com.jalmelio.thememanager.presentation.theme.activities;

import android.text.TextUtils;

import rx.Subscriber;

import com.jalmelio.thememanager.presentation.theme.pojo.ThemeCommentDetailPOJO;

class CommentAppendSubscriber extends Subscriber<ThemeCommentDetailPOJO> {
    final ThemeCommentActivity activity;

    CommentAppendSubscriber(ThemeCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ThemeCommentDetailPOJO obj) {
        activity.adapter.setCards(obj.list);

        if (!TextUtils.isEmpty(obj.meta.next)) {
            activity.nextUrl = obj.meta.next;
            activity.adapter.setFooterEnabled(true);
        } else {
            // An empty string marks the last page, and loadMore then turns the footer off instead
            // of requesting.
            activity.nextUrl = "";
        }
    }

    @Override
    public void onCompleted() {
        activity.isLoading = false;
    }

    @Override
    public void onError(Throwable e) {
        activity.isLoading = false;
        activity.adapter.showFooterMessage(e.getMessage());
    }
}
