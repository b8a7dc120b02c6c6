/*
 * Handles a whole-list load from MessageActivity.loadPage. A response is reordered by arrangeCards
 * and replaces the adapter's cards, then updates the menu and paging meta. An error shows either a
 * login prompt or the error message, depending on login state.
 */
package com.jalmelio.thememanager.presentation.message.activities;

import app.config.StringRes;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMessageMetaPOJO;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;

class MessageLoadSubscriber extends ApiErrorSubscriber<MessagePOJO> {
	final MessageActivity activity;
	final boolean refresh;

	MessageLoadSubscriber(MessageActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onApiError(ApiException e) {

		boolean isLogin = MxAccount.isLogin();
		if (!isLogin) {
			activity.onChildEvent(2,"有未读消息待查看，请先登录。点击去登录!");
		} else {
			activity.onChildEvent(2, e.getMessage());
		}
	}

	@Override
	public void onCompleted() {
		// Only the pull-to-refresh path (refresh=false) ends the RefreshLayout animation with a
		// success message.
		if(!refresh)
			activity.refreshLayout.finishRefreshWithMessage(false,"刷新成功", 500);
	}

	@Override
	public void onNext(MessagePOJO messagePOJO) {

		// An empty list shows the no-data tip but still binds, which clears earlier cards; only a
		// null response or null list stops here.
		if(messagePOJO == null || messagePOJO.list == null
				|| messagePOJO.list.size() == 0) {
			activity.onChildEvent(2,
                    activity.getResources().getString(StringRes.tm_page_no_data_tips));
			// nothing to bind without a list
			if (messagePOJO == null || messagePOJO.list == null) {
				return;
			}
		}
		activity.onChildEvent(1, null);
		activity.arrangeCards(messagePOJO.list);
		activity.adapter.setCards(messagePOJO.list);
		activity.applyMenuConfig(messagePOJO.menu);
		ApiListMessageMetaPOJO meta = messagePOJO.meta;
		if (meta != null) {
			activity.meta = meta;
		}
	}

}
