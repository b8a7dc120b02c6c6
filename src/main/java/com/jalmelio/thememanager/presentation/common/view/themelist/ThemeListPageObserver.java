/*
 * Receives each further page of a theme list and appends it to the adapter. It clears
 * mainView.loading on error or on completion, so the scroll listener may ask for the next page
 * again.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;

class ThemeListPageObserver extends ApiErrorSubscriber<ThemesListPOJO> {
    final ThemeListMainView mainView;

    ThemeListPageObserver(ThemeListMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onApiError(ApiException reason) {
        this.mainView.loading = false;
        this.mainView.adapter.showFooterMessage(reason.getMessage());
    }

    @Override
    public void onCompleted() {
        this.mainView.loading = false;
    }

    @Override
    public void onNext(ThemesListPOJO model) {
        // The next URL is stored as it comes, even when empty; the list then goes to
        // appendItemsTail with spanCount*3/10, so a 20-item page passes 6.
        this.mainView.listUrl = model.meta.next;
        if (model.list != null && model.list.size() > 0) {
            this.mainView.spanCount = model.list.size();
        }
        this.mainView.adapter.appendItemsTail(model.list, (this.mainView.spanCount * 3) / 10);
    }
}
