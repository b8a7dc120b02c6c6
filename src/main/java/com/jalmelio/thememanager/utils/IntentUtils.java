package com.jalmelio.thememanager.utils;

import android.content.Context;
import android.content.Intent;

import com.jalmelio.thememanager.misc.push.PushReceiver;

public class IntentUtils {

    /** Parses an intent uri for an app (pkg, when given) with the push receiver's own parsing: null when none handles it. */
    public static Intent buildIntent(Context context, String pkg, String uri) {
        return PushReceiver.resolveIntent(context, pkg, uri);
    }
}
