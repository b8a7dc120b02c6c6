/*
 * Item touch callbacks for the message list. Taps are not handled and return false. A long press
 * on a MessageItemView parses that item's JSON into a DialogSummary and may offer deletion.
 */
package com.jalmelio.thememanager.presentation.message.activities;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jalmelio.thememanager.presentation.common.view.recycler.RecyclerItemTouchListener;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;
import com.jalmelio.thememanager.presentation.message.view.DeleteMessageDialog;
import com.jalmelio.thememanager.presentation.message.view.MessageItemView;

class MessageItemClickListener implements RecyclerItemTouchListener.OnItemClickListener {
	final MessageActivity activity;

	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemClick(View view, int position) {
		return false;
	}

	@Override
	public void onItemLongClick(View view, int position) {
		if (view instanceof MessageItemView) {
			JsonElement data = activity.adapter.getItemData(position);
			if (data != null) {
				try {
					MessagePOJO.DialogSummary summary = new Gson().fromJson(data,
                            MessagePOJO.DialogSummary.class);
					// The delete dialog appears only for personal messages that have a delete
					// endpoint, and the activity receives the choice through onDelete. Parse
					// failures are swallowed, so a malformed item shows nothing.
					if (summary != null
							&& !TextUtils.isEmpty(summary.delApi)
							&& "personal".equals(summary.type)) {
						new DeleteMessageDialog(activity, position,
								summary, activity).show();
					}
				} catch (Exception e) {
				}
			}
		}
	}

}
