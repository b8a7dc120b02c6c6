/*
 * Shows a card with a header and one tappable cover image: bindEntity parses the entity JSON into
 * a CardImagePOJO, and bindPojo fills the header, loads the cover and attaches an
 * ImageClickListener, returning false only for a null POJO.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.util.AttributeSet;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardImagePOJO;

public class CardViewImage extends CardView {

    private UniversalImageView image;
    private CardHeaderView header;

    @Override
    public boolean bindEntity(CardEntity entity) {
        CardImagePOJO pojo = gson.fromJson(entity.data, CardImagePOJO.class);
        return bindPojo(pojo);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation, and bindPojo needs both.
        this.header = (CardHeaderView) findViewById(ResIds.cardHeader);
        this.image = (UniversalImageView) findViewById(ResIds.cardImage);
    }

    public CardViewImage(Context context) {
        this(context, null);
    }

    public CardViewImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean bindPojo(CardImagePOJO pojo) {
        if (pojo == null) {
            return false;
        }
        header.bindHeader(pojo.header);
        image.setData(pojo.cover);
        // A new click listener is attached on every successful bind, whether or not the card's
        // listener is set.
        image.setOnClickListener(new ImageClickListener(this, pojo));
        return true;
    }
}
