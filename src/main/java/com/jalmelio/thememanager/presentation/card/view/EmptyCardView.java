/*
 * Placeholder card that binds nothing; createView returns it for codes that have no layout.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;

import com.jalmelio.thememanager.data.entity.CardEntity;

public class EmptyCardView extends CardView
{
    public EmptyCardView(Context context)
    {
        super(context);
    }

    @Override
    public boolean bindEntity(CardEntity entity)
    {
        // false signals that nothing was bound.
        return false;
    }
}
