// Stand-in for the Sina Weibo SDK (not served): the image of a shared message: a(Bitmap) sets it (scrambled name kept from its caller).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    Bitmap bitmap;

    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
