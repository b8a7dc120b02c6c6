// Stand-in for the Sina Weibo SDK (not served): the sign-in result.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);
    void cancel();
    void onFailure(WbConnectErrorMessage error);
}
