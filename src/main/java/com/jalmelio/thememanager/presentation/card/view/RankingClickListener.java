/*
 * Opens a ranking card's targetUri through its view's listener and records a card click with the
 * ranking id.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.view.View;

import app.theme.callback.ActionHandler;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.card.pojo.CardRankingPOJO;

class RankingClickListener implements View.OnClickListener
{
    final CardRankView rankView;
    final CardRankingPOJO ranking;

    RankingClickListener(CardRankView rankView, CardRankingPOJO ranking)
    {
        this.rankView = rankView;
        this.ranking = ranking;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is read once into a local. When it is null, the click does nothing, not
        // even the event.
        ActionHandler listener = rankView.listener;
        if (listener != null)
        {
            listener.handleUrl(ranking.targetUri);
            MxStatisticsAgent.onEvent("TM_Card_BeClicked_XDX", "CardId",
                    ranking.id);
        }
    }
}
