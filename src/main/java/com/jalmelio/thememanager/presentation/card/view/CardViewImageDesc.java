/*
 * Shows a cover image with a text description under it. bindEntity parses the entity JSON and
 * passes the result to setData. It reports true even when the parse yields null and setData
 * returns without changing anything. setData writes the text, loads the cover, and then either
 * sets or clears the image's click listener.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardImageDescPOJO;

public class CardViewImageDesc extends CardView {

    private TextView text;
    private UniversalImageView image;

    public CardViewImageDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        // The return value does not depend on whether the parse or the bind succeeded.
        setData(gson.fromJson(entity.data, CardImageDescPOJO.class));
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views must exist before setData runs, so setData needs onFinishInflate first.
        this.text = (TextView) findViewById(ResIds.cardText);
        this.image = (UniversalImageView) findViewById(ResIds.cardImage);
    }

    public void setData(CardImageDescPOJO pojo) {
        if (pojo == null) {
            return;
        }
        // An empty text clears the description, so a reused view shows no old description.
        if (!TextUtils.isEmpty(pojo.text)) {
            text.setText(pojo.text);
        } else {
            text.setText("");
        }
        // The cover is loaded on every non-null bind.
        image.setData(pojo.cover);

        if (null != listener && pojo.isTargetAvailable()) {
            image.setOnClickListener(new ImageDescClickListener(this, pojo));
        } else {
            // Clearing the listener keeps a reused view from opening an earlier item's target.
            image.setOnClickListener(null);
        }
    }
}
