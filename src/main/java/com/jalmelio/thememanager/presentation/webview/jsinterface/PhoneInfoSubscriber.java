/*
 * Receives the sign-user reply requested by H5Interface.getUserPhoneJalmelio and passes it back to
 * the page through webSetPhoneToLanRen. Errors and completion are ignored, so the page gets
 * nothing when the request fails.
 */
package com.jalmelio.thememanager.presentation.webview.jsinterface;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.webview.pojo.SignUserPOJO;

class PhoneInfoSubscriber extends ApiErrorSubscriber<SignUserPOJO> {
    final H5Interface host;

    PhoneInfoSubscriber(H5Interface host) {
        this.host = host;
    }

    @Override
    public void onNext(SignUserPOJO signUserPOJO) {
        if (signUserPOJO != null) {
            String phone = signUserPOJO.phone;
            // A null or empty phone sends nothing to the page.
            if (phone != null && !phone.equals("")) {
                host.webSetPhoneToLanRen(signUserPOJO);
            }
        }
    }

    @Override
    public void onApiError(ApiException exception) {
    }

    @Override
    public void onCompleted() {
    }
}
