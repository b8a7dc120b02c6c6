/*
 * Handles a click on one grid cover. It passes the item to the adapter's ActionHandler and logs a
 * statistics event with the current card id when ChannelPathTracker has one. When the adapter is
 * in no-result mode, it also adds the no-result search path.
 */
package com.jalmelio.thememanager.presentation.common.view.recycler;

import android.text.TextUtils;
import android.view.View;

import app.stats.channelpath.ChannelPathTracker;
import app.theme.callback.ActionTarget;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.pojo.GridListDefaultItemPOJO;

class GridItemClickListener implements View.OnClickListener {
    final GridListDefaultItemPOJO item;
    final GridListAdapter adapter;

    GridItemClickListener(GridListAdapter adapter,
                          GridListDefaultItemPOJO item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // callback is non-null here because bindCardView attaches this listener only when it is
        // set.
        adapter.callback.handleTarget((ActionTarget) item);

        if (!TextUtils.isEmpty(ChannelPathTracker.getCardId())) {
            MxStatisticsAgent.onEvent("TM_ThemeINCard_BeClicked_XDX", "CardId",
                    ChannelPathTracker.getCardId());
        }

        if (adapter.noResultEnabled) {
            ChannelPathTracker.addPath("/search/noResult/");
        }
    }
}
