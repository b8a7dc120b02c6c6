/*
 * Keeps PreviewActivity's display in step with the ViewPager by calling updateForPosition for each
 * newly selected page, and once for the starting page on the first scroll callback.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final PreviewActivity activity;

    PreviewPageChangeListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // firstShow is cleared before the update, so only the first onPageScrolled call does
        // anything, and it uses preview.position rather than the scrolled position.
        if (activity.firstShow) {
            activity.firstShow = false;
            activity.updateForPosition(activity.preview.position);
        }

    }

    @Override
    public void onPageSelected(int position) {

        activity.updateForPosition(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
