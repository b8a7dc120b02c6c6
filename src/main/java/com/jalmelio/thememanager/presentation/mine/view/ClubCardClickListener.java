/*
 * Handles a click on a club card by passing the bound card data, cast to ActionTarget, to the item
 * view's listener so it can act on that target.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.view.View;

import app.theme.callback.ActionTarget;

import com.jalmelio.thememanager.presentation.mine.pojo.ClubCardPOJO;

class ClubCardClickListener
  implements View.OnClickListener
{
  final MineClubItemView view;
  final ClubCardPOJO pojo;

  ClubCardClickListener(MineClubItemView view, ClubCardPOJO pojo)
  {
    this.view = view;
    this.pojo = pojo;
  }

  @Override
  public void onClick(View v)
  {
	  this.view.listener.handleTarget((ActionTarget) this.pojo);
  }
}
