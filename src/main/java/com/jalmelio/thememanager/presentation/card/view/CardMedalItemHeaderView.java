/*
 * Shows a medal header card with a title and a description. bindEntity parses the card JSON into a
 * CardMedalHeaderPOJO and passes it to bindMedalHeader. bindMedalHeader works like
 * CardHeaderView.bindHeader but has no icon views.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardMedalHeaderPOJO;
import app.config.ResIds;

public class CardMedalItemHeaderView extends CardView
{

    private TextView titleView;
    private TextView descView;

    public CardMedalItemHeaderView(Context context)
    {
        this(context, null);
    }

    @Override
    public boolean bindEntity(CardEntity entity)
    {
        return bindMedalHeader(gson.fromJson(entity.data, CardMedalHeaderPOJO.class));
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // These lookups must finish before bindMedalHeader runs, or its setText calls hit null
        // views.
        titleView = (TextView) findViewById(ResIds.cardTitle);
        descView = (TextView) findViewById(ResIds.cardDesc);
    }

    public CardMedalItemHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public boolean bindMedalHeader(CardMedalHeaderPOJO header)
    {
        // Null hides the view with GONE and reports false. Any later non-null bind makes it
        // visible again.
        if (header == null)
        {
            setVisibility(GONE);
            return false;
        }
        else
        {
            setVisibility(VISIBLE);
        }

        String title = header.title;
        // A null title keeps whatever text was shown before, while a null description is cleared
        // to empty.
        if (title != null)
            titleView.setText(title);

        String desc = header.desc;
        if (desc != null)
            descView.setText(desc);
        else
            descView.setText("");


        return true;
    }

	public void setStandardCard(boolean value) {
	}
    
    
}
