/*
 * Handles the response to a post menu action. A result value sets result 1005, completion closes
 * the popup and then the post detail activity, and an error only shows a toast.
 */
package com.jalmelio.thememanager.presentation.club.view;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

import rx.Subscriber;

class MenuActionSubscriber extends Subscriber<Boolean> {
    final PostMenuPopup popup;

    MenuActionSubscriber(PostMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onCompleted() {
        popup.setBackgroundAlpha(1f);
        popup.dismiss();
        popup.activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        BaseActivity.showToast(popup.activity, "error:" + e.getMessage());
    }

    @Override
    public void onNext(Boolean aBoolean) {
        popup.activity.setResult(1005);
    }
}
