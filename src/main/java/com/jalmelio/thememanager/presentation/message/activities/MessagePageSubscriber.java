/*
 * Result handler for one later page requested by MessageActivity.loadNextPage. Unlike
 * MessageLoadSubscriber it skips arrangeCards, so appended cards keep server order and the type
 * cards stay grouped only at the top of the first page.
 */
package com.jalmelio.thememanager.presentation.message.activities;

import app.config.StringRes;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMessageMetaPOJO;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;

/**
 * Appends the next page to the adapter. loading is cleared in onCompleted or onApiError.
 */
class MessagePageSubscriber extends ApiErrorSubscriber<MessagePOJO> {

	final MessageActivity activity;

	MessagePageSubscriber(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiError(ApiException e) {
		activity.onChildEvent(2, e.getMessage());
		activity.loading = false;
	}

	@Override
	public void onCompleted() {
		activity.loading = false;
	}

	@Override
	public void onNext(MessagePOJO messagePOJO) {

		// An empty page shows the no-data tip and still updates menu and meta; only a null
		// response returns before binding.
		if(messagePOJO == null || messagePOJO.list == null
				|| messagePOJO.list.size() == 0){
			activity.onChildEvent(2,
					activity.getResources().getString(StringRes.tm_page_no_data_tips));
			// nothing to bind without a response
			if (messagePOJO == null) {
				return;
			}
		}
		activity.onChildEvent(1, null);
		activity.adapter.appendCards(messagePOJO.list);
		activity.applyMenuConfig(messagePOJO.menu);
		ApiListMessageMetaPOJO meta = messagePOJO.meta;
		if (meta != null) {
			activity.meta = meta;
		}
	}
}
