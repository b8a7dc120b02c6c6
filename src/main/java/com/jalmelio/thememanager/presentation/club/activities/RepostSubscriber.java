/*
 * Handles the end of a comment request from ClubRepostActivity. Only completion and error act;
 * items are ignored.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.content.Intent;
import android.text.TextUtils;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.utils.DownloadStatUtils;

import rx.Subscriber;

class RepostSubscriber extends Subscriber {
    final ClubRepostActivity activity;

    RepostSubscriber(ClubRepostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        DownloadStatUtils.recordAction(activity, "commentTheme");
        BaseActivity.showToast(activity, "评论成功");
        activity.editorView.setLoading(false);
        // fromType 100 returns result 1003 to the caller. fromType 200 with a non-empty targetData
        // opens the post detail for that URL. Every case then closes the activity.
        if (activity.fromType == 100) {
            activity.setResult(1003);
        } else if (activity.fromType == 200 && !TextUtils.isEmpty(activity.targetData)) {
            Intent intent = new Intent(activity, ClubPostDetailActivity.class);
            intent.putExtra("url", activity.targetData);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        // On error the activity stays open, and the error text is shown as a toast.
        BaseActivity.showToast(activity, e.getMessage());
        activity.editorView.setLoading(false);
    }

    @Override
    public void onNext(Object o) {

    }
}
