/*
 * Receives the user's sign status from a request. onNext checks the status, while errors and
 * completion are ignored.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import rx.Subscriber;

import com.jalmelio.thememanager.presentation.mine.pojo.MinePOJO;

class MineSignSubscriber extends Subscriber<MinePOJO.User> {
    final MineMainView mineView;

    MineSignSubscriber(MineMainView mineView) {
        this.mineView = mineView;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(MinePOJO.User pojo) {
        // Putting the literal first means a null status counts as not signed instead of throwing.
        boolean signed = "signed".equals(pojo.status);
    }
}
