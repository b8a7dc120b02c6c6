/*
 * Handles a click on a friends list item by forwarding the item view's current user, as an
 * ActionTarget, to that view's listener.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.view.View;

import app.theme.callback.ActionTarget;

class FriendsCardClickListener
  implements View.OnClickListener
{
  final MineFriendsItemView itemView;

  FriendsCardClickListener(MineFriendsItemView itemView)
  {
    this.itemView = itemView;
  }

  @Override
  public void onClick(View v)
  {
        // The click does nothing when no user is bound yet or the user reports no available
        // target.
        if ((this.itemView.user != null) && (this.itemView.user.isTargetAvailable()))
          this.itemView.listener.handleTarget((ActionTarget) this.itemView.user);
  }
}
