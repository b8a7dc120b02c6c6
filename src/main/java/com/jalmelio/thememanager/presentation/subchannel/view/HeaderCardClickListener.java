/*
 * Cover click handler, installed by ChannelHeaderView only when the header data reports an
 * available target; a click passes the whole header data to the ActionHandler as an ActionTarget.
 */
package com.jalmelio.thememanager.presentation.subchannel.view;

import android.text.TextUtils;
import android.view.View;

import app.theme.callback.ActionHandler;
import app.theme.callback.ActionTarget;
import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.subchannel.pojo.ChannelHeaderPOJO;

class HeaderCardClickListener implements View.OnClickListener {
	final ChannelHeaderView header;
	final ActionHandler callback;
	final ChannelHeaderPOJO card;

	HeaderCardClickListener(ChannelHeaderView header, ActionHandler callback,
			ChannelHeaderPOJO card) {
		super();
		this.header = header;
		this.callback = callback;
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		callback.handleTarget((ActionTarget) card);
		// The statistics event is sent after the handler runs, and only when ChannelPathTracker
		// holds a card id; a null or empty id skips it.
		if (!TextUtils.isEmpty(ChannelPathTracker.getCardId())) {
			com.jalmelio.sdk.statistics.MxStatisticsAgent.onEvent("TM_ThemeINCard_BeClicked_XDX", "CardId", ChannelPathTracker.getCardId());
		}
	}
    
}
