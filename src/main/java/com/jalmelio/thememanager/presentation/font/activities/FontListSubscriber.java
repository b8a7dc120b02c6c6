/*
 * Handles the first-page response. It puts a default font entry, whose id keeps its empty default,
 * at the top of the list, hands the list to the activity's adapter and keeps meta.next as
 * nextPageUrl. API errors that ask for an IP change retry on another base URL while hosts remain;
 * other errors and completion go to the activity's onChildEvent.
 */
package com.jalmelio.thememanager.presentation.font.activities;

import android.text.TextUtils;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.data.api.RetrofitClient;
import com.jalmelio.thememanager.presentation.font.pojo.FontInfoPOJO;
import com.jalmelio.thememanager.presentation.font.pojo.FontListPOJO;

import app.config.ServerConfig;

/**
 * 字体列表加载回调
 */
class FontListSubscriber extends ApiErrorSubscriber<FontListPOJO> {

    final FontListActivity activity;

    FontListSubscriber(FontListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onApiError(ApiException e) {

        // With three production hosts, a serverIndex of 0 or 1 switches the base URL and retries;
        // at index 2 the error is passed to onChildEvent.
        if (e.isNeedChangeIP && ServerConfig.serverIndex < ServerConfig.productionHosts.length - 1) {
            RetrofitClient.getInstance().switchBaseUrl();
            activity.loadFirstPage();
        } else {
            activity.onChildEvent(2, e.getMessage());
        }
    }

    @Override
    public void onCompleted() {

        activity.onChildEvent(1, null);
    }

    @Override
    public void onNext(FontListPOJO pojo) {

        // 字体列表第一位添加默认
        FontInfoPOJO defaultPojo = new FontInfoPOJO();
        defaultPojo.name = "默认字体";
        defaultPojo.fileSize = 0;
        pojo.list.add(0, defaultPojo);

        activity.adapter.addFonts(pojo.list);

        if (!TextUtils.isEmpty(pojo.meta.next)) {
            activity.nextPageUrl = pojo.meta.next;
        }
    }
}
