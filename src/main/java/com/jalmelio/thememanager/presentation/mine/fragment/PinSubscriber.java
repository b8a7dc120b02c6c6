/*
 * Handles the result of pinning a theme. Success moves the item at the stored position to the top
 * and shows a toast; an error shows a toast with its message.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import rx.Subscriber;

class PinSubscriber extends Subscriber {
    final MineHomeThemesFragment fragment;
    final int position;

    PinSubscriber(MineHomeThemesFragment themesFragment, int i) {
        fragment = themesFragment;
        position = i;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable th) {
        fragment.showToast("置顶失败:" + th.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        fragment.themeListView.moveItemToTop(position);
        fragment.showToast("置顶成功");
    }
}
