package com.jalmelio.thememanager.presentation.webview.jsinterface;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;

/**
 * Ends the request that hands the account information to the partner sign-in; a failure is shown
 * as a toast.
 */
class SetInfoCallback extends ApiErrorSubscriber<Boolean> {
    final H5Interface host;

    SetInfoCallback(H5Interface host) {
        this.host = host;
    }

    @Override
    public void onNext(Boolean result) {
    }

    @Override
    public void onApiError(ApiException exception) {
        host.showToast(exception.getMessage());
    }

    @Override
    public void onCompleted() {
    }
}
