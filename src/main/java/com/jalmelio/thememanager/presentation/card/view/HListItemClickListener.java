/*
 * Records a card click for the adapter's entryId, then passes the clicked horizontal list item to
 * the card's action listener.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.text.TextUtils;
import android.view.View;

import app.theme.callback.ActionTarget;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.card.pojo.CardHListPOJO;

class HListItemClickListener implements View.OnClickListener
{
    final CardViewHList.HListAdapter holder;
    final CardHListPOJO.ListItem item;

    HListItemClickListener(CardViewHList.HListAdapter holder, CardHListPOJO.ListItem item)
    {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        // The event is skipped when entryId is null or empty.
        if (!TextUtils.isEmpty(holder.entryId))
        {
            MxStatisticsAgent.onEvent("TM_Card_BeClicked_XDX", "CardId",
                    holder.entryId);
        }
        // The card's listener must be set, since it is used without a null check. The item must
        // also implement ActionTarget.
        holder.cardView.listener.handleTarget((ActionTarget) item);
    }
}
