package com.jalmelio.thememanager.ad.splash;

import android.view.View;

/**
 * Tapping the skip area ends the splash through onAdDismissed, if a callback is set.
 */
class SkipClickListener implements View.OnClickListener {
    final GreenSplash owner;

    SkipClickListener(GreenSplash owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onAdDismissed(owner.params);
        }
    }
}
