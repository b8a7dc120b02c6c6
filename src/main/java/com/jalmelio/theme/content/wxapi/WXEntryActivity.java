/*
 * Receives the WeChat SDK callback for login and share requests and stores the outcome for the
 * account code. onCreate hands the launching intent to the WeChat API with this activity as
 * handler, which leads to onResp. onResp turns the error code and response type into a WechatInfo,
 * closes the activity and saves the object in preferences under mx_account_wechat.
 */
package com.jalmelio.theme.content.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.activity.ActivityHelper;
import app.prefs.PrefsHelper;

import com.library.auth.platform.WechatExecutor;
import com.library.auth.pojo.WechatInfo;
import com.jalmelio.mxauth.account.MxAccountApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private WechatExecutor wechatExecutor;
    private Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHelper.init(this);
        super.onCreate(savedInstanceState);
        activityContext = this;
        wechatExecutor = new WechatExecutor(this);
        wechatExecutor.getmWxApi().handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        WechatInfo wechatInfo = new WechatInfo();

        Log.i("devtag", "resp.errCode == " + resp.errCode);
        // Error codes other than denied, cancelled and OK match no case, leaving the WechatInfo
        // with its default field values.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // Denial leaves type unset, unlike cancellation, which is tagged as a login.
                wechatInfo.isSuccess = false;
                wechatInfo.errorMsg = "用户拒绝授权";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                wechatInfo.isSuccess = false;
                wechatInfo.type = "login";
                wechatInfo.errorMsg = "用户取消授权";
                break;
            case BaseResp.ErrCode.ERR_OK:
                wechatInfo.isSuccess = true;
                int type = resp.getType();
                switch (type) {
                    case ConstantsAPI.COMMAND_SENDAUTH: //type=1
                        // A COMMAND_SENDAUTH response is a SendAuth.Resp, so the cast is valid
                        // here.
                        String code = ((SendAuth.Resp) resp).code;
                        Log.e("devtag", "code received");
                        wechatInfo.type = "login";
                        wechatInfo.code = code;
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://type=2
                        wechatInfo.type = "share";

                        break;
                }

                break;
        }
        // finish() only schedules the activity to close, so the logging and preference write below
        // still run.
        this.finish();
        Log.i("devtag", " launcher  info == " + wechatInfo.toString());
        PrefsHelper.putAccountObject(MxAccountApplication.getAppContext(), "mx_account_wechat", wechatInfo);

    }
}
