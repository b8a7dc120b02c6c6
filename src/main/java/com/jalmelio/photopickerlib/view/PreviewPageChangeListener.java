/*
 * Keeps the preview toolbar title and check box in step with the pager. Only page selection
 * matters; the scroll callbacks are left empty.
 */
package com.jalmelio.photopickerlib.view;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageSelectPreviewActivity activity;

    PreviewPageChangeListener(ImageSelectPreviewActivity activity) {
        this.activity =  activity;
    }
    @Override
    public void onPageSelected(int position) {
        // The title counts from 1, so position 0 of 5 items shows "1/5".
        activity.toolbar.setTitle((position + 1) + "/" + activity.allMedia.size());
        activity. updateCheckBox(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
