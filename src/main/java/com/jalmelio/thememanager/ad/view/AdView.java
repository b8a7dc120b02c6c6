/*
 * Holds one ad bound into a detached FrameLayout container and reports its exposure and clicks.
 * bindTarget converts an AdInfo into adData, obtainToken hands out the container, and release
 * reports exposure on it and then calls the sink's consume. onClick leads to showAd, which
 * forwards the click and then calls the sink's accept. release and showAd do nothing until
 * bindTarget has produced a non-null adData.
 */
package com.jalmelio.thememanager.ad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.parse.AdFactory;
import app.config.LayoutRes;
import ad.model2.AdItem;
import report.callbacks.ActionHandler;
import report.callbacks.AdInfo;
import report.callbacks.ItemSink;

import com.jalmelio.thememanager.ad.AdClickHandler;
import com.jalmelio.thememanager.ad.AdParams;

import java.util.ArrayList;
import java.util.List;

public class AdView implements ActionHandler, View.OnClickListener {
    public Context context;
    public AdParams config;
    public FrameLayout container;
    public ItemSink callback;
    public List<AdItem> ads = new ArrayList<>();
    public AdItem adData;

    public AdView(Context context, AdParams config) {
        this.context = context;
        this.config = config;
        // Inflated with a null parent, so the container is not attached to any hierarchy here;
        // whoever obtains it through obtainToken must add it.
        this.container = (FrameLayout) LayoutInflater
                .from(context.getApplicationContext()).inflate(
                        LayoutRes.m_container, null);
    }

    @Override
    public void release() {
        if (adData != null && container != null) {
            adData.onExposured(container);
            if (callback != null) {
                callback.consume(config);
            }
        }
    }

    public void showAd() {
        if (context != null && adData != null && container != null) {
            AdClickHandler.onAdClick(context, adData, container,
                    adData.posTag);
            if (callback != null) {
                callback.accept(config);
            }
        }
    }

    @Override
    public View obtainToken() {
        return container;
    }

    @Override
    public void onClick(View view) {
        if (config != null) {
            int theme = config.getTheme();
            // Clicks are ignored entirely for theme 12806, so neither the click handler nor the
            // sink sees them.
            if (theme == 12806){
                return;
            }
        }
        showAd();
    }

    @Override
    public void bindTarget(AdInfo token, final String type) {
        try {
            // If conversion throws, adData is cleared so no earlier ad stays bound.
            adData = AdFactory.toAdItem(token);
        } catch (Throwable throwable) {
            adData = null;
            throwable.printStackTrace();
        }
    }
}
