// Stand-in for the Sina Weibo SDK (not served): the share result.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();
    void onWbShareCancel();
    void onWbShareFail();
}
