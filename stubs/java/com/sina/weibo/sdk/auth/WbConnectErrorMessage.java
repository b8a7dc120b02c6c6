// Stand-in for the Sina Weibo SDK (not served): a sign-in error. a() = code, b() = message (scrambled names kept from their callers).
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private final String code, message;

    public WbConnectErrorMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String a() {
        return code;
    }

    public String b() {
        return message;
    }
}
