package com.jalmelio.thememanager.misc.push;

import android.util.Log;

import com.jalmelio.thememanager.utils.LogUtils2;

final class PushLogger implements b.j.a.a.b.a_2 {

    @Override
    public void a(String content, Throwable t) {
        Log.d("pushlog", "LoggerInterface content = " + content, t);

    }

    @Override
    public void a(String content) {
        LogUtils2.log("pushlog", "LoggerInterface 1 content = " + content);
    }
}
