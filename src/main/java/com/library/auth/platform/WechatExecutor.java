/*
 * Wraps the WeChat open SDK for login and sharing. The constructor creates and registers the API
 * object. login builds an authorization request with a fixed scope and state, fails early through
 * the callback when the request is null or WeChat is not installed, and otherwise sends it. The
 * callback is used only for those early failures, so no success is reported from here.
 */
package com.library.auth.platform;

import android.app.Activity;

import app.resource.AuthCallback;

import com.library.auth.pojo.AuthPOJO;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatExecutor {

    private IWXAPI mWxApi;

    public WechatExecutor(Activity context) {
        super();
        mWxApi = WXAPIFactory.createWXAPI(context, "",false);
        mWxApi.registerApp("");
    }

    public IWXAPI getmWxApi() {
        return mWxApi;
    }

    /**
     * 检查微信应用是否被安装
     */
    public boolean isWXAppInstalled() {
        // Returns false instead of calling through when the API object is missing.
        if(mWxApi != null) {
            return mWxApi.isWXAppInstalled();
        }
        return false;
    }

    public void login(AuthCallback authCallback) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "account_wx_login";
        // Delegates to the overload, which does the null and install checks before sending.
        login(req, authCallback);
    }

    /**
     * No callback is taken, so this class reports no share outcome; the request is skipped if the
     * API object is null.
     */
    public void share(SendMessageToWX.Req message) {
        if (mWxApi != null) {
            mWxApi.sendReq(message);
        }
    }

    public void login(SendAuth.Req req, AuthCallback authCallback) {
        AuthPOJO authPOJO = new AuthPOJO("wechat");
        if(req == null) {
            authPOJO.isSuccess = false;
            authPOJO.message = "";
            authCallback.onFail(authPOJO);
            return;
        }

        if(!mWxApi.isWXAppInstalled()) {
            authPOJO.isSuccess = false;
            // The message tells the user that WeChat is not installed.
            authPOJO.message = "您还未安装微信";
            authCallback.onFail(authPOJO);
            return;
        }

        mWxApi.sendReq(req);
    }

}
