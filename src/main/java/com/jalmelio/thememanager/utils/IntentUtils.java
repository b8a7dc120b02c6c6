package com.jalmelio.thememanager.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.net.URISyntaxException;
import java.util.List;

public class IntentUtils {

    /**
     * Parses an intent uri, as PushReceiver.resolveIntent does: the selector and uri permission
     * grants are dropped, pkg (when given) is set as the package, and null is returned when the
     * uri can't be parsed or no activity handles the intent.
     */
    public static Intent buildIntent(Context context, String pkg, String uri) {
        Intent intent = null;
        try {
            intent = Intent.getIntent(uri);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            if (!TextUtils.isEmpty(pkg)) {
                intent.setPackage(pkg);
            }
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list == null || list.size() <= 0) {
                intent = null;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return intent;
    }
}
