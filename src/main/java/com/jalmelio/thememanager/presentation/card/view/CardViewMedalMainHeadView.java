/*
 * Looks up a text view and an image view after inflation, but bindEntity reports true without
 * reading the entity, and setData only writes the POJO's string form to the info log under the tag
 * "double", leaving both views unchanged.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardMedalmHeadPOJO;

public class CardViewMedalMainHeadView extends CardView {
    private TextView text;
    private UniversalImageView image;

    public CardViewMedalMainHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.text = (TextView) findViewById(ResIds.cardText);
        this.image = (UniversalImageView) findViewById(ResIds.cardImage);
    }

    public void setData(CardMedalmHeadPOJO pojo) {

        // Only logs; neither view is touched.
        Log.i("double", "CardMedalmHeadPOJO=======" + pojo.toString());

    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        // The entity data is never parsed here.
        return true;
    }
}
