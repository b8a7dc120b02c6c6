/*
 * Appends the next page, fetched by loadMore, to the comment list and moves nextUrl forward,
 * setting it to an empty string on the last page. Completion or failure clears isLoading so
 * scrolling can start another page; a failure shows its message in the footer.
 */
package com.jalmelio.thememanager.presentation.theme.activities;

import android.text.TextUtils;

import rx.Subscriber;

import com.jalmelio.thememanager.presentation.theme.pojo.ThemeCommentDetailPOJO;

class CommentReloadSubscriber extends Subscriber<ThemeCommentDetailPOJO> {
    final ThemeCommentActivity activity;

    CommentReloadSubscriber(ThemeCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ThemeCommentDetailPOJO post) {
        activity.adapter.appendCards(post.list);

        if (!TextUtils.isEmpty(post.meta.next)) {
            activity.nextUrl = post.meta.next;
        } else {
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
