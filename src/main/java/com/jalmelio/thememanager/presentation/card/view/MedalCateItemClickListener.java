/*
 * Opens a medal category item's targetUri through its card's listener on click.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.card.pojo.CardImageDescPOJO;

class MedalCateItemClickListener implements View.OnClickListener
{
    final CardViewMedalCateItem view;


    final CardImageDescPOJO pojo;

    MedalCateItemClickListener(CardViewMedalCateItem view, CardImageDescPOJO pojo)
    {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v)
    {
        // The card view must have its listener set, because no null check is made here.
        view.listener.handleUrl(pojo.targetUri);
    }
}
