/*
 * When a recommended image-description card is clicked, hands its targetUri to the card's listener
 * as a URL to handle.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.card.pojo.CardImageDescRecommendPOJO;

class ImageDescRecommendClickListener implements View.OnClickListener
{
    final CardViewImageDescRecommend view;

    final CardImageDescRecommendPOJO pojo;

    ImageDescRecommendClickListener(CardViewImageDescRecommend view,
            CardImageDescRecommendPOJO pojo)
    {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v)
    {
        // Assumes the listener is already set; a null listener makes this line throw.
        view.listener.handleUrl(pojo.targetUri);
    }
}
