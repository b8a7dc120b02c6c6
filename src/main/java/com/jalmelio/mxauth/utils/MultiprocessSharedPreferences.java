package com.jalmelio.mxauth.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences shared between the app's processes (the main one and the push service): opened
 * with MODE_MULTI_PROCESS, so each open rereads a file that another process has changed.
 */
public class MultiprocessSharedPreferences {

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode | Context.MODE_MULTI_PROCESS);
    }
}
