/*
 * Handles the club home response. onNext validates it, then fills the header and both titles,
 * builds tabs only on a non-refresh load, and swaps in a new menu popup when a menu is present.
 * Any error reaches the user as a toast of its message.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.view.View;

import com.jalmelio.thememanager.presentation.club.pojo.ClubHomePOJO;
import com.jalmelio.thememanager.presentation.club.view.ClubHomeMenuPopup;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

import rx.Subscriber;

class ClubHomeLoadSubscriber extends Subscriber<ClubHomePOJO> {
  final ClubHomeActivity activity;
  final boolean isRefresh;

  ClubHomeLoadSubscriber(ClubHomeActivity activity, boolean isRefresh) {
    this.activity = activity;
    this.isRefresh = isRefresh;
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
    BaseActivity.showToast(this.activity, e.getMessage());
  }

  @Override
  public void onNext(ClubHomePOJO pojo) {
    // Throws on a malformed response before any view is touched, so a bad payload leaves the
    // screen unchanged.
    this.activity.checkResponse(pojo);
    this.activity.headerView.setData(pojo.header);
    this.activity.setTitle(pojo.header.club.title);
    this.activity.toolbarTitle.setText(pojo.header.club.title);
    // On refresh the existing adapter and tab fragments are kept.
    if (!this.isRefresh) {
      this.activity.setupTabs(pojo.tabs);
    }

    ClubHomePOJO.MenuConfig menu = pojo.menu;
    // A response without a menu leaves any earlier popup and the button's visibility as they were.
    if (menu != null) {
      this.activity.menuView = new ClubHomeMenuPopup(this.activity, menu);
      this.activity.menuButton.setVisibility(View.VISIBLE);
    }
  }
}
