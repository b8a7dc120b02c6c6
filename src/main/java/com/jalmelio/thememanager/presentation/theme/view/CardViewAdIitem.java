/*
 * A card view that shows nothing from its entity: bindEntity ignores the data and always returns
 * false, so only the inflated layout and CardView's own behaviour remain.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;

public class CardViewAdIitem extends CardView{
    public CardViewAdIitem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        return false;
    }
}
