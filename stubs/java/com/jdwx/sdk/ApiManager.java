// Stand-in for the JD (jdwx) SDK (not served): opens the given URI in WeChat or in the JD app as a
// VIEW intent for that package; neither app is rebuilt here.
package com.jdwx.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public boolean openWeixin(Context context, String uri) {
        return open(context, "com.tencent.mm", uri);
    }

    public boolean openJdApp(Context context, String uri) {
        return open(context, "com.jingdong.app.mall", uri);
    }

    private static boolean open(Context context, String pkg, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(uri)))
                    .setPackage(pkg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
