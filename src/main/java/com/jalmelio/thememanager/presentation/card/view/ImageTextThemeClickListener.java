/*
 * Handles a click on the theme part of an image-text card by passing the theme to the listener as
 * a target and recording a card click with the card id.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.view.View;

import app.stats.channelpath.ChannelPathTracker;
import app.theme.callback.ActionTarget;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.card.pojo.CardImageTextPOJO;

class ImageTextThemeClickListener implements View.OnClickListener
{
    final CardViewImageText view;

    final CardImageTextPOJO pojo;

    ImageTextThemeClickListener(CardViewImageText view,
            CardImageTextPOJO pojo)
    {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v)
    {
        view.listener.handleTarget((ActionTarget) pojo.theme);

        MxStatisticsAgent.onEvent("TM_Card_BeClicked_XDX", "CardId",
                pojo.id);

        // The card type "author" is recorded only on the feed page path; the size check keeps
        // get(0) from failing on an empty list.
        if (ChannelPathTracker.pathList.size() > 0 && ChannelPathTracker.pathList.get(0).equals("/home/feed/"))
        {
            MxStatisticsAgent.onEvent("TM_Channel_Feed_NClick_LHC", "type", "author");
            ChannelPathTracker.setCardType("author");
        }
    }
}
