/*
 * Opens an image-description card's targetUri through the card's listener when clicked.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.card.pojo.CardImageDescPOJO;

class ImageDescClickListener implements View.OnClickListener
{
    final CardViewImageDesc view;

    final CardImageDescPOJO pojo;

    ImageDescClickListener(CardViewImageDesc view,
            CardImageDescPOJO pojo)
    {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v)
    {
        // There is no null check, so the listener must be set before any click; no statistics are
        // recorded.
        view.listener.handleUrl(pojo.targetUri);
    }

}
