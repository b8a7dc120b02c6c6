package com.jalmelio.thememanager.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.config.LayoutRes;

/**
 * Holds an ad page: container is the view handed out, contentView the page put into it.
 */
public class AdContainer {
    public Context context;
    public View contentView;
    public FrameLayout container;
    /**
     * When set, the page is not loaded and the callback is told instead.
     */
    public AdCallback adCallback;

    public AdContainer(Context context) {
        this.context = context;
        this.container = (FrameLayout) LayoutInflater.from(context.getApplicationContext())
                .inflate(LayoutRes.m_container, null);
    }

    public void release() {
        if (container != null) {
            container.removeAllViews();
        }
        contentView = null;
    }

    public interface AdCallback {
        void onBlocked();
    }
}
