/*
 * Loads the user's profile for MineActivity. onNext logs out an account the server marks invalid,
 * then passes the data to the main view. The refresh flag decides whether pull-to-refresh is
 * finished with a message. An API error that asks for a host change switches the Retrofit base URL
 * and reloads while another production host remains.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.util.Log;

import app.config.ServerConfig;
import app.theme.api.UserApi;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.data.api.RetrofitClient;
import com.jalmelio.thememanager.presentation.mine.pojo.MinePOJO;

class MineUserInfoSubscriber extends ApiErrorSubscriber<MinePOJO> {

    final MineActivity activity;
    final boolean refresh;

    MineUserInfoSubscriber(MineActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onApiError(ApiException e) {
        e.printStackTrace();
        // The host switch runs only while serverIndex is below the host count minus one. With 3
        // hosts, that means index 0 or 1; at 2 the error is reported instead.
        if (e.isNeedChangeIP && ServerConfig.serverIndex < ServerConfig.productionHosts.length - 1) {
            RetrofitClient.getInstance().switchBaseUrl();
            UserApi.initService();
            // This branch does not call finishRefreshWithMessage, even when refresh is true.
            activity.loadData(false);
        } else {
            if (refresh) {
                activity.mainView.finishRefreshWithMessage(false, e.getMessage(), 200);
            }
        }
    }

    @Override
    public void onCompleted() {
        // Non-refresh loads show no success message; both paths pass 200 to
        // finishRefreshWithMessage.
        if (refresh) {
            activity.mainView.finishRefreshWithMessage(false, "刷新成功", 200);
        }
    }

    @Override
    public void onNext(MinePOJO minePOJO) {
        // A null POJO skips the validity check but is still passed to setData.
        if (null != minePOJO && !minePOJO.isValidUser) {
            MxAccount.logout();
            Log.e("testuser", "无效账号，可能出现了正式环境和测试环境混乱情况！");
        }
        activity.mainView.setData(minePOJO);
    }
}
