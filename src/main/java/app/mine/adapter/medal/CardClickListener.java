/*
 * Handles a click on a grid cover item. It hands the item, cast to ActionTarget, to the owning
 * adapter's callback, then logs a statistics event with the current channel-path card id when one
 * is set.
 */
package app.mine.adapter.medal;

import android.text.TextUtils;
import android.view.View;

import app.stats.channelpath.ChannelPathTracker;
import app.theme.callback.ActionTarget;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.pojo.GridListDefaultItemPOJO;

class CardClickListener implements View.OnClickListener {
    final CardGridAdapter owner;
    final GridListDefaultItemPOJO item;

    CardClickListener(CardGridAdapter owner, GridListDefaultItemPOJO item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Relies on owner.callback being non-null; CardGridAdapter attaches this listener only in
        // that case.
        owner.callback.handleTarget((ActionTarget) item);

        if (!TextUtils.isEmpty(ChannelPathTracker.getCardId())) {
            MxStatisticsAgent.onEvent("TM_ThemeINCard_BeClicked_XDX", "CardId",ChannelPathTracker.getCardId());
        }
    }
}
