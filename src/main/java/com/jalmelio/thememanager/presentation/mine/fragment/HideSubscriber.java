/*
 * Handles the result of hiding a theme. Success sets the share status of the stored position to 0
 * and shows a toast; an error shows a toast with its message.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import rx.Subscriber;

class HideSubscriber extends Subscriber {
    final MineHomeThemesFragment fragment;
    final int position;

    HideSubscriber(MineHomeThemesFragment themesFragment, int i) {
        fragment = themesFragment;
        position = i;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable th) {
        fragment.showToast("主题隐藏失败:" + th.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        fragment.themeListView.updateShareStatus(position, 0);
        fragment.showToast("主题隐藏成功");
    }
}
