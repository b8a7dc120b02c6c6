/*
 * Handles the first load or a pull-to-refresh of the comment list started by fetchComments. Each
 * response is saved as detailPojo, validated, shown in the adapter, and used to set nextUrl and
 * the input hint. The isRefresh flag fixed at construction decides whether completion and errors
 * go to the refresh layout or to the activity's onChildEvent.
 */
package com.jalmelio.thememanager.presentation.theme.activities;

import android.util.Log;

import rx.Subscriber;

import com.jalmelio.thememanager.presentation.theme.pojo.ThemeCommentDetailPOJO;
import com.jalmelio.thememanager.presentation.theme.pojo.ThemeCommentMetaPojo;

class CommentFetchSubscriber extends Subscriber<ThemeCommentDetailPOJO> {
    final ThemeCommentActivity activity;
    final boolean isRefresh;

    CommentFetchSubscriber(ThemeCommentActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onNext(ThemeCommentDetailPOJO commentDetailInfo) {
        // Stored before validation; sendComment and resetReplyInput later read the menu from this
        // field.
        activity.detailPojo = commentDetailInfo;

        Log.e(ThemeCommentActivity.TAG, "onNext:" + commentDetailInfo.list.size());
        // Throws when the response or its meta is missing, before the list or nextUrl are touched.
        activity.checkResponse(commentDetailInfo);
        activity.adapter.setCards(commentDetailInfo.list);
        ThemeCommentMetaPojo meta = commentDetailInfo.meta;
        if (meta != null) {
            activity.nextUrl = meta.next;
        }
        if (activity.detailPojo.menu != null) {
            activity.inputEditText.setHint("" + activity.detailPojo.menu.postDesc);
        }
        // Cleared after use, so the keyboard opens only for the first response of an intent that
        // asked for it.
        if (activity.fromFlag) {
            activity.focusReplyInput();
            activity.fromFlag = false;
        }
    }

    @Override
    public void onCompleted() {
        if (isRefresh) {
            activity.refreshLayout.finishRefreshWithMessage(false, "刷新成功", 500);
        } else {
            activity.onChildEvent(1, null);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(ThemeCommentActivity.TAG, "error:" + e.getMessage());
        if (isRefresh) {
            activity.refreshLayout.finishRefreshWithMessage(false, e.getMessage(), 500);
        } else {
            activity.onChildEvent(2, e.getMessage());
        }
    }
}
