package com.jalmelio.thememanager.presentation.mine.activities;

import android.content.Intent;

import com.jalmelio.thememanager.presentation.webview.activity.H5Activity;

class OpenWebPageTask implements Runnable {
    final EditorClickListener listener;

    OpenWebPageTask(EditorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent webview = new Intent(listener.activity, H5Activity.class);
        webview.putExtra("url", listener.activity.copyrightUrl);
        listener.activity.startActivity(webview);
    }
}
