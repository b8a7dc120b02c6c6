package com.jalmelio.thememanager.ad.splash;

import android.view.View;

import com.jalmelio.thememanager.ad.AdClickHandler;

/**
 * Runs the shared click handling first, then tells the listener, which for splash ads calls
 * onAdClick.
 */
class GifAdClickListener implements View.OnClickListener {
    final GifAdView owner;

    GifAdClickListener(GifAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AdClickHandler.onAdClick(owner.context, owner.ad, v, "");
        if (owner.listener != null) {
            owner.listener.onAdReady(owner.ad);
        }
    }

}
