/*
 * Shows the DIY guide on the home pager only while the first page is selected, reacting to page
 * selection and ignoring scroll progress.
 */
package com.jalmelio.thememanager.presentation.home.activities;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeActivity activity;

    PageChangeListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 shows the guide, and selecting page 1 or any later page hides it.
        if(position == 0){
           activity.setDiyGuideVisible(true);
        }else{
            activity.setDiyGuideVisible(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
