// Stand-in for the Alimama (Taobao affiliate) ad SDK (not served): showDetail hands the item URL
// ("url", from "appContext") to the Taobao app as a VIEW intent; the Taobao app is not rebuilt here.
package com.alimama.ad.mobile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alimama.ad.mobile.model.AdParam;

public class AlimmTBKAd {
    private static final AlimmTBKAd DEFAULT = new AlimmTBKAd();

    public static AlimmTBKAd getDefault() {
        return DEFAULT;
    }

    public boolean showDetail(AdParam param) {
        Context context = (Context) param.getValue("appContext");
        Object url = param.getValue("url");
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(url)))
                    .setPackage("com.taobao.taobao").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
