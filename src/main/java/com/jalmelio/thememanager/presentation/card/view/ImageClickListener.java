/*
 * Handles a click on a single-image topic card. It records a card click, records feed-specific
 * topic data when the channel path starts at the feed page, and then passes the card's data to the
 * action listener as its target.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.util.Log;
import android.view.View;

import app.stats.channelpath.ChannelPathTracker;
import app.theme.callback.ActionTarget;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.card.pojo.CardImagePOJO;

class ImageClickListener implements View.OnClickListener
{
    final CardViewImage view;
    final CardImagePOJO pojo;

    ImageClickListener(CardViewImage view, CardImagePOJO pojo)
    {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v)
    {
        if (view.listener != null)
        {

            MxStatisticsAgent.onEvent("TM_Card_BeClicked_XDX",
                    "CardId", pojo.id);

	    /*******
	     * Click on the effirmation of feed recommendation page card
	     *******/
            if (ChannelPathTracker.pathList.size() > 0 && ChannelPathTracker.pathList.get(0).equals("/home/feed/"))
            {
                // These calls run before handleTarget, so the tracker's card type "topic" and
                // topic id are already set when the target is handled.
                MxStatisticsAgent.onEvent("TM_Channel_Feed_NClick_LHC", "type", "topic");
                MxStatisticsAgent.onEvent("TM_Channel_Feed_TClick_LHC", "topicID", pojo.id);
                ChannelPathTracker.setCardType("topic");
                ChannelPathTracker.setTopicId(pojo.id);
            }
            view.listener.handleTarget((ActionTarget) pojo);
        }
        else
        {
            // Without a listener, neither events nor tracker values are recorded.
            Log.d("tmp", "mSupperContext not exist");
        }
    }

}
