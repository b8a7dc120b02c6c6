/*
 * Shows a medal header as a banner image with a description. bindEntity parses the entity JSON
 * into a CardMedalmHeadPOJO, passes it to setData, and returns true. setData logs the POJO, takes
 * the description and banner from its list field, and adds a click listener when a card listener
 * exists and the target is available.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardMedalmHeadPOJO;

public class CardViewMedalmHeadView extends CardView {
    private TextView text;
    private UniversalImageView image;

    public CardViewMedalmHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        setData(gson.fromJson(entity.data, CardMedalmHeadPOJO.class));
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.text = (TextView) findViewById(ResIds.cardText);
        this.image = (UniversalImageView) findViewById(ResIds.cardImage);
    }

    public void setData(CardMedalmHeadPOJO pojo) {

        // String.valueOf logs "null" for a null POJO, so logging cannot throw before the null
        // check.
        Log.i("double", "CardMedalmHeadPOJO=======" + String.valueOf(pojo));
        if (pojo == null) {
            return;
        }
        // pojo.list is read without a check, so it must be non-null. An empty description keeps
        // the old text.
        if (!TextUtils.isEmpty(pojo.list.desc)) {
            text.setText(pojo.list.desc);
        }
        // The banner is loaded from its URL.
        image.setImageUrl(pojo.list.banner);

        if (null != listener && pojo.isTargetAvailable()) {
            // A listener from an earlier bind stays on the image when this condition is false.
            image.setOnClickListener(new MedalmHeadClickListener(this, pojo));
        }
    }
}
