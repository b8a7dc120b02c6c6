/*
 * Handles a click on the author part of an image-text card. The author is handed to the listener
 * as a target, then an author-click event is recorded and the tracker is told the navigation came
 * from a profile.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.view.View;

import app.stats.channelpath.ChannelPathTracker;
import app.theme.callback.ActionTarget;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.card.pojo.CardImageTextPOJO;

class ImageTextAuthorClickListener implements View.OnClickListener
{
    final CardViewImageText view;
    final CardImageTextPOJO pojo;

    ImageTextAuthorClickListener(CardViewImageText view,
            CardImageTextPOJO pojo)
    {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v)
    {
        // pojo.author must implement ActionTarget.
        view.listener.handleTarget((ActionTarget) pojo.author);

        MxStatisticsAgent.onEvent("TM_Channel_Feed_User_LHC");

        //记录赋值
        ChannelPathTracker.setFromProfile(true);
    }
}
