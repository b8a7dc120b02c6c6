/*
 * On click, hands a grid-plus image item to the owning card's action listener as its target, or
 * writes a debug log when no listener is set.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.util.Log;
import android.view.View;

import app.theme.callback.ActionTarget;
import com.jalmelio.thememanager.presentation.card.pojo.CardGridPlusPOJO;

class GridPlusClickListener implements View.OnClickListener
{
    final CardViewGridPlus view;

    final CardGridPlusPOJO.GridPlusImagePOJO pojo;

    GridPlusClickListener(CardViewGridPlus view,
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
            // Throws ClassCastException unless the item implements ActionTarget.
            view.listener.handleTarget((ActionTarget) pojo);
        }
        else
        {
            Log.d("tmp", "mSupperContext not exist");
        }
    }
}
