/*
 * Shows a card's HTML content as styled text. The TextView is looked up once inflation finishes;
 * bindEntity then parses the entity's JSON data with the inherited gson and renders its content.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import app.config.ResIds;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardTextPOJO;

/**
 * Card with html text.
 */
public class CardViewText extends CardView
{
    private TextView textView;

    public CardViewText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Must run before bindEntity, which uses textView without a null check.
        textView = (TextView) findViewById(ResIds.cardText);
    }

    @Override
    public boolean bindEntity(CardEntity entity)
    {
        CardTextPOJO text = gson.fromJson(entity.data, CardTextPOJO.class);
        textView.setText(Html.fromHtml(text.content));
        // Reports the entity as bound.
        return true;
    }
}
