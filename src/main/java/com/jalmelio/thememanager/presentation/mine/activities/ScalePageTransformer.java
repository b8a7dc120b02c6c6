/*
 * Shrinks ViewPager pages vertically by their distance from the centre: scaleY = 1 - 0.2 *
 * position², so position 0 gives 1, ±0.5 gives 0.95 and ±1 gives 0.8.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

class ScalePageTransformer implements ViewPager.PageTransformer {
    final MineMedalDetailActivity activity;

    ScalePageTransformer(MineMedalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View view, float position) {
        float absPositon = Math.abs(position);
        view.setScaleY(1 - (float) (absPositon * absPositon * 0.2));
    }
}
