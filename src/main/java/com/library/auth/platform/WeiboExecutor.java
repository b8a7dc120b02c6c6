/*
 * Handles Weibo login and sharing for one activity through the Weibo SDK's SSO and share handlers.
 * login and share store the caller's callback in a field and then start the SDK flow. The activity
 * must forward onActivityResult for login and onNewIntent for share results, and the listeners
 * read the stored callback when results arrive. Cancellation goes to the callback's onCancel,
 * while failures go to onFail.
 */
package com.library.auth.platform;

import android.app.Activity;
import android.content.Intent;

import app.resource.AuthCallback;

import com.library.auth.pojo.AuthPOJO;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public class WeiboExecutor {

    private Activity mContext;

    private SsoHandler mSsoHandler;
    private WbShareHandler mWbShareHandler;

    private AuthCallback mLoginListener;
    private AuthCallback mShareListener;

    public WeiboExecutor(Activity context) {
        super();
        mContext = context;
        mSsoHandler = new SsoHandler(context);
        mWbShareHandler = new WbShareHandler(context);
        // Called once at construction, before share or onNewIntent can use the handler.
        mWbShareHandler.a();
    }

    public void login(AuthCallback authCallback) {
        mLoginListener = authCallback;
        // A new listener is made for each login, so each login starts with a fresh AuthPOJO.
        mSsoHandler.a(new WeiboAuthListener());
    }

    /**
     * 处理登录回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 处理分享回调
     */
    public void onNewIntent(Intent intent) {
        // A new listener is made for each intent, so its AuthPOJO starts fresh; it reports to the
        // callback last stored by share().
        mWbShareHandler.doResultIntent(intent, new WeiboShareListener());
    }

    public void share(WeiboMultiMessage message, AuthCallback authCallback) {
        mShareListener = authCallback;
        mWbShareHandler.shareMessage(message, false);
    }

    private class WeiboAuthListener implements WbAuthListener {
        AuthPOJO authPOJO = new AuthPOJO("weibo");

        @Override
        public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
            // Only success is moved to the UI thread before the token is saved and the caller is
            // told; cancel and failure call back directly on the thread the SDK uses.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The token is saved through AccessTokenKeeper before the callback, and the
                    // value of c() is what the caller receives as the token.
                    AccessTokenKeeper.writeAccessToken(mContext, oauth2AccessToken);
                    authPOJO.token = oauth2AccessToken.c();
                    authPOJO.isSuccess = true;
                    mLoginListener.onSuccess(authPOJO);
                }
            });
        }

        @Override
        public void cancel() {
            authPOJO.isSuccess = false;
            authPOJO.message = "";
            // The fields set above are not passed on, because onCancel is called without an
            // argument.
            mLoginListener.onCancel();
        }

        @Override
        public void onFailure(WbConnectErrorMessage weiboException) {
            authPOJO.isSuccess = false;
            // The error's a() becomes the code and its b() the message.
            authPOJO.code = weiboException.a();
            authPOJO.message = weiboException.b();
            mLoginListener.onFail(authPOJO);
        }
    }

    private class WeiboShareListener implements WbShareCallback {
        AuthPOJO authPOJO = new AuthPOJO("weibo");

        @Override
        public void onWbShareSuccess() {
            authPOJO.isSuccess = true;
            mShareListener.onSuccess(authPOJO);
        }

        @Override
        public void onWbShareCancel() {
            authPOJO.isSuccess = false;
            // Cancel goes to onCancel; failure below goes to onFail with no message or code set.
            mShareListener.onCancel();
        }

        @Override
        public void onWbShareFail() {
            authPOJO.isSuccess = false;
            mShareListener.onFail(authPOJO);
        }
    }

}
