/*
 * Handles the result of a first load or a pull-to-refresh of a theme list, filling the adapter and
 * reporting state through childViewListener. The isRefresh flag fixed at construction decides
 * whether completion and errors close the refresh indicator or raise a child event. On success it
 * also stores the next-page URL in listUrl and the page size in spanCount, which the scroll
 * listener and the page observer read later.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.text.TextUtils;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

class ThemeListLoadObserver extends ApiErrorSubscriber<ThemesListPOJO> {
    final ThemeListMainView listView;
    final boolean isRefresh;

    ThemeListLoadObserver(ThemeListMainView mainView, boolean isRefresh) {
        this.listView = mainView;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onApiError(ApiException reason) {
        LogUtils.log(ThemeListMainView.TAG, "onInit onError: " + reason.getMessage());
        // A failed refresh only closes the refresh indicator, showing the error message.
        // No error event is sent.
        if (this.isRefresh) {
            this.listView.finishRefreshWithMessage(Boolean.valueOf(false), reason.getMessage(), 1000);
            return;
        }
        // Outside a refresh, the error message goes to childViewListener as event 2.
        this.listView.childViewListener.onChildEvent(2, reason.getMessage());
    }

    @Override
    public void onCompleted() {
        if (this.isRefresh) {
            this.listView.finishRefreshWithMessage(Boolean.valueOf(false), "刷新成功", 1000);
        }
    }

    @Override
    public void onNext(ThemesListPOJO response) {
        LogUtils.log(ThemeListMainView.TAG, "onInit onNext " + response.toString());
        // A null list stops here, so the adapter keeps its old data and the footer and listUrl
        // stay untouched.
        if (response.list == null) {
            return;
        }
        if (response.list.size() == 0) {
            this.listView.childViewListener.onChildEvent(4, "列表空空的");
        } else {
            this.listView.childViewListener.onChildSelected(1);
            // spanCount takes the size of the page just received; an empty page leaves the
            // previous value in place.
            this.listView.spanCount = response.list.size();
        }
        // With no next URL the footer is switched off and listUrl keeps its earlier value;
        // otherwise listUrl points at the next page.
        if (response.meta == null || TextUtils.isEmpty(response.meta.next)) {
            this.listView.adapter.setFooterEnabled(false);
        } else {
            this.listView.listUrl = response.meta.next;
        }
        this.listView.adapter.setData(null, null, response.list);
        this.listView.adapter.setMineHome(response.isMyself);
    }
}
