// Stand-in for the Sina Weibo SDK (not served): a sign-in token (the stand-in never signs in). c() = the token (scrambled name kept from its callers).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    String token;

    public String c() {
        return token;
    }
}
