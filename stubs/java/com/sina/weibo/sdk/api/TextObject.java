// Stand-in for the Sina Weibo SDK (not served): the text of a shared message: g = text, d = title, a = action URL (scrambled names kept from their callers).
package com.sina.weibo.sdk.api;

public class TextObject {
    public String g, d, a;
}
