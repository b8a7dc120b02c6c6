/*
 * Shows a cover image, a description, and a tip label rotated 45 degrees over a background image.
 * bindEntity parses the entity JSON, passes the result to setData, and returns true. setData sets
 * the text, rotates the tip and shows it only when there is content, loads the cover, and adds a
 * click listener when both a card listener and a target exist.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardImageDescRecommendPOJO;
import com.jalmelio.thememanager.presentation.subchannel.view.RotateTextView;

public class CardViewImageDescRecommend extends CardView {

    private TextView text;
    private UniversalImageView image;
    private ImageView tipsBackground;
    private RotateTextView tipsText;

    public CardViewImageDescRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        // Returns true even when the parse gives null and setData does nothing.
        setData(gson.fromJson(entity.data, CardImageDescRecommendPOJO.class));
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.text = (TextView) findViewById(ResIds.cardText);
        this.image = (UniversalImageView) findViewById(ResIds.cardImage);
        // The tip background and the tip text are looked up separately but are always shown or
        // hidden together.
        this.tipsBackground = (ImageView) findViewById(ResIds.iv_tips_bg);
        this.tipsText = (RotateTextView) findViewById(ResIds.rtv_tips);

    }

    public void setData(CardImageDescRecommendPOJO pojo) {
        if (pojo == null) {
            return;
        }
        // An empty text leaves the text set by an earlier bind in place.
        if (!TextUtils.isEmpty(pojo.text)) {
            text.setText(pojo.text);
        }

        // Applied on every bind, so the tip is always drawn at -45 degrees.
        tipsText.setDegrees(-45);

        // With non-empty content, both the tip text and its background become VISIBLE. Otherwise
        // both become GONE and take no space.
        if (!TextUtils.isEmpty(pojo.content)) {
            tipsText.setText(pojo.content);
            tipsText.setVisibility(View.VISIBLE);
            tipsBackground.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.GONE);
            tipsBackground.setVisibility(GONE);
        }

        // The cover is loaded whether or not there is any text or tip.
        image.setData(pojo.cover);

        // This branch has no else, so a listener set by an earlier bind stays on the image when
        // this condition is false.
        if (null != listener && pojo.isTargetAvailable()) {
            image.setOnClickListener(new ImageDescRecommendClickListener(this, pojo));
        }
    }
}
