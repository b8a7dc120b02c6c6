/*
 * Reports the result of cancelling one favorite: any emitted item removes the row at the stored
 * position from themeListView and shows a success message through openPage, while an error shows a
 * failure message with the error text appended.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

class CancelFavCallback extends rx.Subscriber {

    private final MineFavThemesActivity activity;
    private final int position;

    CancelFavCallback(MineFavThemesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.openPage("取消收藏失败:" + e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        activity.themeListView.removeItem(position);
        activity.openPage("取消收藏成功");
    }
}
