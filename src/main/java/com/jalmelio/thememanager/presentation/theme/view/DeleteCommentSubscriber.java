/*
 * Reacts to the result of a request made from a comment item. For action 1 it shows a success
 * toast, reloads the comments of the hosting activity and sets the shared page state to 2; errors
 * show the exception message.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import app.home.state.StateHub;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeCommentActivity;

class DeleteCommentSubscriber extends rx.Subscriber {

    final CardViewCommentItem item;
    final int action;

    DeleteCommentSubscriber(CardViewCommentItem item, int action) {
        this.item = item;
        this.action = action;
    }

    @Override
    public void onError(Throwable e) {
        BaseActivity.showToast(item.context, e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        // Any other action code is ignored. The cast below needs item.context to be a
        // ThemeCommentActivity, or it throws ClassCastException.
        if(action == 1){
            BaseActivity.showToast(item.context, "删除成功");
            ((ThemeCommentActivity) item.context).fetchComments(false);
            StateHub.getInstance().getPageState().setPage(2);
        }
    }

    @Override
    public void onCompleted() {

    }
}
