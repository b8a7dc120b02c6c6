/*
 * Receives the result of a delete call for MineHomeThemesFragment and keeps the list position
 * given at construction. On emission it removes that entry and shows a toast; an API error shows a
 * toast with the exception message.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;

class DeleteSubscriber extends ApiErrorSubscriber {
    final MineHomeThemesFragment fragment;
    final int position;

    DeleteSubscriber(MineHomeThemesFragment themesFragment, int i) {
        fragment = themesFragment;
        position = i;
    }

    @Override
    public void onApiError(ApiException th) {
        fragment.showToast("删除失败:" + th.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Object obj) {
        fragment.themeListView.removeItem(position);
        fragment.showToast("删除成功");
    }
}
