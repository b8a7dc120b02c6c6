/*
 * Shows one ad as either a large or a small poster inside the inherited container. bindTarget
 * first lets the parent convert the ad, then picks the poster kind, makes it visible and hides the
 * other. Each poster view is created lazily at most once, and its view is added to the container
 * on that first bind. Later binds refill the same view.
 */
package com.jalmelio.thememanager.ad.view.impl;

import android.content.Context;
import android.view.View;

import com.jalmelio.thememanager.ad.AdParams;
import com.jalmelio.thememanager.ad.view.AdItemView;
import com.jalmelio.thememanager.ad.view.AdView;
import com.jalmelio.thememanager.ad.view.AdViewFactory;

import report.callbacks.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class DualAdView extends AdView {
    AdItemView largePosterView;
    AdItemView smallPosterView;
    String posterType;
    Map<String, AdItemView> viewCache = new HashMap<>();

    public DualAdView(Context context, AdParams config) {
        super(context, config);
    }

    @Override
    public void bindTarget(AdInfo token, final String type) {
        super.bindTarget(token, type);

        try {
            posterType = type;
            View view = null;
            // The ad's own shape wins over the requested type: shape "2" gives large and "1" gives
            // small. Only other shapes fall back to the type, where anything but "large_poster"
            // gives small; e.g. shape "3" with type "large_poster" gives large, and shape "2" with
            // "small_poster" still gives large.
            if ("2".equals(adData.getAdShape())){
                view = showLargePoster();
            } else if ("1".equals(adData.getAdShape())) {
                view = showSmallPoster();
            } else {
                if ("large_poster".equals(type)) {
                    view = showLargePoster();
                } else if ("small_poster".equals(type)) {
                    view = showSmallPoster();
                } else {
                    view = showSmallPoster();
                }
            }

            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View showSmallPoster() {
        View view;
        if (smallPosterView == null) {
            smallPosterView = AdViewFactory.createSmallPosterView(context, config);
            view = smallPosterView.bind(adData, config, this);
            container.addView(view);
        } else {
            view = smallPosterView.bind(adData, config, this);
        }

        // Hides the other poster if it was ever created, so only one is visible in the shared
        // container.
        if (largePosterView != null && largePosterView.getView() != null) {
            largePosterView.getView().setVisibility(View.GONE);
        }
        return view;
    }

    private View showLargePoster() {
        View view;
        if (largePosterView == null) {
            largePosterView = AdViewFactory.createLargePosterView(context, config);
            view = largePosterView.bind(adData, config, this);
            container.addView(view);
        } else {
            view = largePosterView.bind(adData, config, this);
        }

        if (smallPosterView != null && smallPosterView.getView() != null) {
            smallPosterView.getView().setVisibility(View.GONE);
        }
        return view;
    }

}
