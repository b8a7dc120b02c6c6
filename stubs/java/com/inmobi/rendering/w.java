// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the render view of an HTML ad.
package com.inmobi.rendering;

import android.content.Context;
import android.webkit.WebView;

import com.inmobi.ads._a;

public class w extends WebView {
    private final _a config = new _a();

    public w(Context context) {
        super(context);
    }

    public _a getAdConfig() {
        return config;
    }
}
