package lib.share.auth;

import android.app.Activity;
import android.content.Intent;

import app.resource.AuthCallback;

import com.library.auth.platform.QQExecutor;
import com.library.auth.platform.WechatExecutor;
import com.library.auth.platform.WeiboExecutor;
import com.library.auth.pojo.QQSharePOJO;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * The share screen's way to QQ, WeChat and Weibo. QQ answers through the screen's
 * onActivityResult, Weibo through its onNewIntent, WeChat through WXEntryActivity.
 */
public class ShareHelper {

    private final QQExecutor mQQExecutor;
    private final WechatExecutor mWechatExecutor;
    private final WeiboExecutor mWeiboExecutor;

    public ShareHelper(Activity activity) {
        mQQExecutor = new QQExecutor(activity);
        mWechatExecutor = new WechatExecutor(activity);
        mWeiboExecutor = new WeiboExecutor(activity);
    }

    public boolean isWechatInstalled() {
        return mWechatExecutor.isWXAppInstalled();
    }

    public void sendWechatRequest(SendMessageToWX.Req req) {
        mWechatExecutor.share(req);
    }

    public void shareToQq(boolean toQzone, QQSharePOJO content, AuthCallback callback) {
        mQQExecutor.share(toQzone, content, callback);
    }

    public void shareToWeibo(WeiboMultiMessage message, AuthCallback callback) {
        mWeiboExecutor.share(message, callback);
    }

    /**
     * channel is the platform the last share went to: "qq" (QQ and QZone) or "weibo".
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, String channel) {
        if ("qq".equals(channel)) {
            mQQExecutor.onActivityResult(requestCode, resultCode, data, null);
        } else if ("weibo".equals(channel)) {
            mWeiboExecutor.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void handleIntent(Intent intent) {
        mWeiboExecutor.onNewIntent(intent);
    }
}
