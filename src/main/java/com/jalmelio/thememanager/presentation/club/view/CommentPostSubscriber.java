/*
 * Reacts to posting a comment from the post detail input view. Each response item reloads the post
 * detail when the view sits in that activity, and completion records a stat and shows a toast.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.widget.Toast;

import com.jalmelio.thememanager.presentation.club.activities.ClubPostDetailActivity;
import com.jalmelio.thememanager.utils.DownloadStatUtils;

import rx.Subscriber;

class CommentPostSubscriber extends Subscriber{
        final ClubPostDetailInputView view;

        CommentPostSubscriber(ClubPostDetailInputView view) {
        this.view = view;
        }

@Override
        public void onCompleted() {

        DownloadStatUtils.recordAction(view.getContext(), "commentTheme");
        Toast.makeText(view.getContext(), "评论成功", Toast.LENGTH_SHORT).show();
        }

@Override
        public void onError(Throwable e) {
        // Errors only show their message and trigger no reload.
        Toast.makeText(view.getContext(), e.getMessage(), Toast.LENGTH_SHORT)
        .show();
        }

@Override
        public void onNext(Object o) {
        // In any other context the item is ignored.
        if (view.context instanceof ClubPostDetailActivity) {
        ((ClubPostDetailActivity) view.context).onRefresh();
        }
        }
        }
