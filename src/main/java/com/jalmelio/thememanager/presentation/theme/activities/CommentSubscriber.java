/*
 * Handles the Rx result of a comment request for ThemeCommentActivity: each emitted item clears
 * the reply box and reloads the comment list from the activity's url, completion shows a success
 * toast, resets the page state to page 1 and records statistics, and an error only shows its
 * message in a toast.
 */
package com.jalmelio.thememanager.presentation.theme.activities;

import android.text.TextUtils;

import rx.Subscriber;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.utils.DownloadStatUtils;

import app.home.state.StateHub;

class CommentSubscriber extends Subscriber {
	final ThemeCommentActivity activity;
	CommentSubscriber(ThemeCommentActivity activity){
		this.activity=activity;
	}
    @Override
    public void onCompleted() {
        BaseActivity.showToast(activity, "评论成功");
        // The page state comes from the StateHub instance, so this reset is seen by any other code
        // reading that same page state.
        StateHub.getInstance().getPageState().setPage(1);
		if (!TextUtils.isEmpty(activity.author)) {
			MxStatisticsAgent.onEvent("TM_Comment_Success_XDX", "Author", activity.author);
		}
		DownloadStatUtils.recordAction(activity, "commentTheme");
    }

    @Override
    public void onError(Throwable e) {
        BaseActivity.showToast(activity, e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        this.activity.resetReplyInput();
        this.activity.loadCommentsByUrl(activity.url);
    }
}
