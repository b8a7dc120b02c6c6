/*
 * Listens to app bar scrolling in ClubHomeActivity. It shows the toolbar title once the header has
 * scrolled away, and on API 19 and up it pads the tab bar by the amount the collapsing area has
 * slid under the status bar.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.jalmelio.thememanager.utils.DisplayUtils;

class ClubHomeAppBarListener implements AppBarLayout.OnOffsetChangedListener {
  final ClubHomeActivity activity;

  ClubHomeAppBarListener(ClubHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    // && binds before ||. The title shows when the bar is only the toolbar with the header gone,
    // or when the offset (negative while collapsing) passes the toolbar height: toolbar 56, offset
    // -60 shows it.
    if (this.activity.appBar.getHeight() == this.activity.toolbar.getHeight() && this.activity.headerView.getVisibility() == View.GONE || offset < -this.activity.toolbar.getMeasuredHeight()) {
      this.activity.toolbarTitle.setVisibility(View.VISIBLE);
    } else {
      this.activity.toolbarTitle.setVisibility(View.GONE);
    }

    // 折叠区域进入状态栏后，给标签栏加上顶部内边距
    if (Build.VERSION.SDK_INT >= 19) {
      // Overlap is height + offset - status bar height: height 300, offset -290, status 24 gives
      // -14, so the top padding is 14; offset -250 gives 26 and no padding.
      if (this.activity.collapsingToolbar.getHeight() + offset - DisplayUtils.getStatusBarHeight() <= 0) {
        this.activity.tabLayout.setPadding(0, -(this.activity.collapsingToolbar.getHeight() + offset - DisplayUtils.getStatusBarHeight()), 0, 0);
      } else {
        this.activity.tabLayout.setPadding(0, 0, 0, 0);
      }
    }

  }
}
