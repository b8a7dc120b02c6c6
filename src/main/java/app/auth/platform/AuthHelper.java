package app.auth.platform;

import android.app.Activity;
import android.content.Intent;

import app.resource.AuthCallback;

import com.library.auth.platform.QQExecutor;
import com.library.auth.platform.WechatExecutor;
import com.library.auth.pojo.AuthPOJO;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Third-party sign-in for an account screen. A QQ result comes back to the screen's
 * onActivityResult and is handed on through handleResult; a WeChat result comes to WXEntryActivity,
 * which stores it for the screen's onResume.
 */
public class AuthHelper {

    private final QQExecutor mQQExecutor;
    private final WechatExecutor mWechatExecutor;
    private AuthCallback mCallback;

    public AuthHelper(Activity activity) {
        mQQExecutor = new QQExecutor(activity);
        mWechatExecutor = new WechatExecutor(activity);
    }

    public void loginQq(AuthCallback callback) {
        mCallback = callback;
        mQQExecutor.login(callback);
    }

    public void loginWechat(AuthCallback callback) {
        mCallback = callback;
        mWechatExecutor.login(callback);
    }

    /**
     * Only a "qq" login answers through onActivityResult.
     */
    public void handleResult(int requestCode, int resultCode, Intent data, String type) {
        if ("qq".equals(type)) {
            mQQExecutor.onActivityResult(requestCode, resultCode, data, mCallback);
        }
    }

    /**
     * A WeChat sign-in answer delivered to the screen itself goes to the last login's callback;
     * an intent without one is ignored.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        mWechatExecutor.getmWxApi().handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                if (mCallback == null || !(resp instanceof SendAuth.Resp)) {
                    return;
                }
                AuthPOJO pojo = new AuthPOJO("wechat");
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    pojo.isSuccess = true;
                    pojo.token = ((SendAuth.Resp) resp).code;
                    mCallback.onSuccess(pojo);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    mCallback.onCancel();
                } else {
                    pojo.code = "" + resp.errCode;
                    pojo.message = resp.errStr;
                    mCallback.onFail(pojo);
                }
            }
        });
    }
}
