/*
 * Handles the result of making a theme public. Success sets the share status of the stored
 * position to 1 and shows a toast; an error shows a toast with its message.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import rx.Subscriber;

class PublicSubscriber extends Subscriber {
    final MineHomeThemesFragment fragment;
    final int position;

    PublicSubscriber(MineHomeThemesFragment themesFragment, int i) {
        fragment = themesFragment;
        position = i;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable th) {
        fragment.showToast("主题公开失败:" + th.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        fragment.themeListView.updateShareStatus(position, 1);
        fragment.showToast("主题公开成功");
    }
}
