// Stand-in for the Tencent QQ connect SDK (not served): an error: a = code, b = message (scrambled names kept from their callers).
package com.tencent.tauth;

public class UiError {
    public final int a;
    public final String b;

    public UiError(int code, String message) {
        a = code;
        b = message;
    }
}
