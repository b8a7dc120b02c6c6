/*
 * Implements both a overloads under the pushlog tag: the two-argument form logs the throwable
 * through Log.d, the one-argument form goes through LogUtils.
 */
package com.jalmelio.thememanager.misc.push;

import android.util.Log;

import com.jalmelio.thememanager.utils.LogUtils;

final class PushLogger implements b.j.a.a.b.a_2 {

    @Override
    public void a(String content, Throwable t) {
        Log.d("pushlog", "LoggerInterface content = " + content, t);

    }

    @Override
    public void a(String content) {
        LogUtils.log("pushlog", "LoggerInterface 1 content = " + content);
    }
}
