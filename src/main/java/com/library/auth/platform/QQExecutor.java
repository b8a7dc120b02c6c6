/*
 * Drives QQ login and sharing through the Tencent SDK object for one activity, turning its
 * callbacks into AuthPOJO results on an AuthCallback. login and share store the callback in a
 * field before starting the SDK call, and the listeners read that field when a result arrives. The
 * activity must forward its results to onActivityResult, which sends the two share request codes
 * to the share listener and every other code to the login listener.
 */
package com.library.auth.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.resource.AuthCallback;

import com.library.auth.pojo.AuthPOJO;
import com.library.auth.pojo.QQSharePOJO;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQExecutor {

    private Activity mContext;

    private Tencent mTencent;

    private AuthCallback mAuthLogin;
    private AuthCallback mAuthShare;

    private BaseUiListener mQQListener;
    private ShareListener mShareListener;

    public QQExecutor(Activity context) {
        super();
        this.mContext = context;

        // The SDK instance is built from the application context, while the activity itself is
        // kept for the later login and share calls.
        mTencent = Tencent.createInstance("", context.getApplicationContext());
        mQQListener = new BaseUiListener();
        mShareListener = new ShareListener();
    }

    /**
     * 分享
     */
    public void share(boolean toQzone, QQSharePOJO content, AuthCallback authCallback) {
        // Stored before dispatch because ShareListener reads this field when the SDK reports back.
        mAuthShare = authCallback;
        if(toQzone) {
            shareToQzone(content);
        } else {
            shareToQQ(content);
        }
    }

    /**
     * 登录
     * @param authCallback 登录状态回调
     */
    public void login(AuthCallback authCallback) {
        // Saved for BaseUiListener, which reports to whatever callback is held here when the
        // result arrives.
        mAuthLogin = authCallback;
        mTencent.a(mContext, "get_simple_userinfo,get_user_info,get_user_profile,get_app_friends,upload_photo,add_topic",
                mQQListener);

    }

    /**
     * 处理登录回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, AuthCallback authCallback) {
        // 10103 / 10104 为分享请求码
        if(requestCode == 10103 ||
                requestCode == 10104) {
            // A share result is handed to the SDK only on RESULT_OK; for any other result code
            // this method passes nothing on for those requests.
            if(resultCode == Activity.RESULT_OK) {
                // A null argument keeps the callback stored by share(), so callers may pass null
                // to reuse it.
                if (authCallback != null) {
                    mAuthShare = authCallback;
                }
                Tencent.handleResultData(data, mShareListener);
            }
        } else {
            // As above, null keeps the callback stored by login().
            if (authCallback != null) {
                mAuthLogin = authCallback;
            }
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQListener);
        }
    }

    /**
     * 分享到qq好友
     */
    private void shareToQQ(QQSharePOJO content) {
        Bundle params = new Bundle();
        params.putInt("req_type", content.shareType);

        // Title, summary and target URL are sent for every share type, including image shares.
        params.putString("title", content.title);
        params.putString("summary", content.summary);
        params.putString("targetUrl", content.targetUrl);
        if (5 == content.shareType) { //图片分享
            //qq分享图片就是要传本地图片
            params.putString("imageLocalUrl", content.imageUrl);
        } else {
            params.putString("imageUrl", content.imageUrl);
        }

        mTencent.a(mContext, params, mShareListener);
    }

    /**
     * 分享到qq空间
     */
    private void shareToQzone(QQSharePOJO content) {
        Bundle params = new Bundle();
        params.putInt("req_type", content.shareType);
        // Image shares to Qzone send only cflag 1 and the local image, with no title, summary or
        // link, and use a different SDK call from the other types.
        if (5 == content.shareType) { //图片分享
            params.putInt("cflag", 1);
            params.putString("imageLocalUrl", content.imageUrl);

            mTencent.a(mContext, params, mShareListener);
        } else {
            params.putString("title", content.title);
            params.putString("summary", content.summary);
            params.putString("targetUrl", content.targetUrl);
            // Other types send the list from imageUrls, not the single imageUrl used when sharing
            // to QQ friends.
            params.putStringArrayList("imageUrl", content.imageUrls);

            mTencent.b(mContext, params, mShareListener);
        }
    }

    private class ShareListener implements IUiListener {
        /**
         * One AuthPOJO per listener is reused across results, so fields carry over: a success
         * after an error still holds that error's message and code.
         */
        AuthPOJO authPOJO = new AuthPOJO("qq");
        @Override
        public void onComplete(Object response) {
            authPOJO.isSuccess = true;
            // mAuthShare must have been set by share() or onActivityResult before the SDK calls
            // back here.
            mAuthShare.onSuccess(authPOJO);
        }

        @Override
        public void onError(UiError uiError) {
            authPOJO.isSuccess = false;
            // The error's b field becomes the message and its a field, turned into a string, the
            // code; for example a of -6 gives code "-6".
            authPOJO.message = uiError.b;
            authPOJO.code = "" + uiError.a;
            mAuthShare.onFail(authPOJO);
        }

        @Override
        public void onCancel() {
            authPOJO.isSuccess = false;
            // Cancellation is reported as a failure with an empty message rather than as a
            // separate cancel.
            authPOJO.message = "";
            mAuthShare.onFail(authPOJO);
        }
    }

    private class BaseUiListener implements IUiListener {
        AuthPOJO authPOJO = new AuthPOJO("qq");
        //登录成功
        @Override
        public void onComplete(Object response) {
            // If any of openid, access_token or expires_in is missing, a JSONException is thrown
            // and reported as a failure carrying its message.
            try {
                //得到openid
                final String openid = ((JSONObject) response).getString("openid");
                // The openid and the token with its expiry are passed back into the SDK object
                // before the result is reported.
                mTencent.a(openid);
                mTencent.a(((JSONObject) response).getString("access_token"), ((JSONObject) response).getString("expires_in"));
                // Only the access token reaches the callback; the openid and expiry are not copied
                // into authPOJO.
                final String accessToken = ((JSONObject) response).getString("access_token");
                authPOJO.isSuccess = true;
                authPOJO.token = accessToken;
                mAuthLogin.onSuccess(authPOJO);
            } catch (JSONException e) {
                e.printStackTrace();
                authPOJO.isSuccess = false;
                authPOJO.message = e.getMessage();
                mAuthLogin.onFail(authPOJO);
            }

        }

        @Override
        public void onError(UiError e) {
            authPOJO.isSuccess = false;
            authPOJO.message = e.b;
            authPOJO.code = "" + e.a;
            mAuthLogin.onFail(authPOJO);
        }

        @Override
        public void onCancel() {
            authPOJO.isSuccess = false;
            authPOJO.message = "";
            mAuthLogin.onFail(authPOJO);
        }
    }

}
