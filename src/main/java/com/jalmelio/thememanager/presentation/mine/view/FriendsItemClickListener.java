/*
 * Handles a click on a friends list item by binding the item's user to its follow button, with a
 * text key chosen by the hosting activity.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.mine.activities.MineFansActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineFollowActivity;

class FriendsItemClickListener
  implements View.OnClickListener
{
  final MineFriendsItemView itemView;

  FriendsItemClickListener(MineFriendsItemView itemView)
  {
    this.itemView = itemView;
  }

  @Override
  public void onClick(View v)
  {
    // The hosting context picks the key: the fans screen passes "UsersFans" and the follow screen
    // "UsersFollow". Any other context falls through to plain bindUser with no text key.
    if ((this.itemView.context instanceof MineFansActivity))
    {
      this.itemView.followButton.bindUserWithText(this.itemView.user, "UsersFans");
      return;
    }
    if ((this.itemView.context instanceof MineFollowActivity))
    {
      this.itemView.followButton.bindUserWithText(this.itemView.user, "UsersFollow");
      return;
    }
    this.itemView.followButton.bindUser(this.itemView.user);
  }
}
