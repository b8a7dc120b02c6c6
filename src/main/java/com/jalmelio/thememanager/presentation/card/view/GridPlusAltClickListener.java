/*
 * Passes a grid-plus image item to the card's action listener as its target when clicked, and only
 * logs when the card has no listener.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.util.Log;
import android.view.View;

import app.theme.callback.ActionTarget;
import com.jalmelio.thememanager.presentation.card.pojo.CardGridPlusPOJO;

class GridPlusAltClickListener implements View.OnClickListener
{
    final CardViewGridPlus view;

    final CardGridPlusPOJO.GridPlusImagePOJO pojo;

    GridPlusAltClickListener(CardViewGridPlus view,
            CardGridPlusPOJO.GridPlusImagePOJO pojo)
    {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v)
    {
        if (view.listener != null)
        {
            // The image item must implement ActionTarget, or the cast throws; no statistics are
            // recorded here.
            view.listener.handleTarget((ActionTarget) pojo);
        }
        else
        {
            Log.d("tmp", "mSupperContext not exist");
        }
    }
}
