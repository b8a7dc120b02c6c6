/*
 * Avatar click handler, installed by ChannelHeaderView only when the author reports an available
 * target; a click hands the header's author to the ActionHandler as an ActionTarget.
 */
package com.jalmelio.thememanager.presentation.subchannel.view;

import android.view.View;

import app.theme.callback.ActionHandler;
import app.theme.callback.ActionTarget;

import com.jalmelio.thememanager.presentation.subchannel.pojo.ChannelHeaderPOJO;

class HeaderAuthorClickListener implements View.OnClickListener {
	final ChannelHeaderView header;
	final ActionHandler callback;
	final ChannelHeaderPOJO card;

	HeaderAuthorClickListener(ChannelHeaderView header, ActionHandler callback,
			ChannelHeaderPOJO card) {
		super();
		this.header = header;
		this.callback = callback;
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		callback.handleTarget((ActionTarget) card.author);
	}
	
}
