/*
 * Handles a click on one image of a grid card. It passes the image's target to the card's action
 * listener and records a card click event with the card id. When the current channel path starts
 * at the feed page, it also records the grid's column count as the card type. Without a listener,
 * nothing is handled or recorded.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.util.Log;
import android.view.View;

import app.stats.channelpath.ChannelPathTracker;
import app.theme.callback.ActionTarget;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.card.pojo.CardGridImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;

class GridImageClickListener implements View.OnClickListener
{
    final CardViewGridImage view;
    final TargetAbleImagePOJO target;
    final CardGridImagePOJO pojo;

    GridImageClickListener(CardViewGridImage view,
            TargetAbleImagePOJO target, CardGridImagePOJO pojo)
    {
        this.view = view;
        this.target = target;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v)
    {
        if (view.listener != null)
        {
            // The target must implement ActionTarget, or this cast throws.
            view.listener.handleTarget((ActionTarget) target);
            MxStatisticsAgent.onEvent("TM_Card_BeClicked_XDX", "CardId",
                    pojo.id);

            /********
             * 确认Feed推荐页面的卡片点击
             * ********/
            if (ChannelPathTracker.pathList.size() > 0 && ChannelPathTracker.pathList.get(0).equals("/home/feed/"))
            {
                // The size check guards get(0) against an empty path list. Only two and three
                // columns are recorded; any other span count leaves the card type unchanged.
                if (pojo.getSpanCount() == 2)
                {
                    ChannelPathTracker.setCardType("two");
                    MxStatisticsAgent.onEvent("TM_Channel_Feed_NClick_LHC", "type", "two");
                }
                else if (pojo.getSpanCount() == 3)
                {
                    ChannelPathTracker.setCardType("three");
                    MxStatisticsAgent.onEvent("TM_Channel_Feed_NClick_LHC", "type", "three");
                }
            }

        }
        else
        {
            Log.d("tmp", "mSupperContext not exist");
        }
    }
}
