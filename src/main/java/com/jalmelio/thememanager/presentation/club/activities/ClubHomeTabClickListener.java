/*
 * Handles taps on the custom tab views in ClubHomeActivity. Tapping the tab that is already
 * current refreshes its fragment; taps on other tabs do nothing here.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.view.View;

class ClubHomeTabClickListener implements View.OnClickListener {
  final ClubHomeActivity activity;

  ClubHomeTabClickListener(ClubHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The tag is the Integer index that setupTabs stored on each tab view.
    int indexTag = ((Integer) v.getTag()).intValue();
    if (indexTag == this.activity.viewPager.getCurrentItem()) {
      this.activity.pagerAdapter.getItem(this.activity.viewPager.getCurrentItem()).refresh();
    }
  }
}
