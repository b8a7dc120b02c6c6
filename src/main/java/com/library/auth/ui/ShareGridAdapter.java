package com.library.auth.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.DrawableIds;
import app.resource.StringResources;

import com.library.auth.pojo.ShareItemData;
import com.library.auth.pojo.SharePOJO;

import java.util.ArrayList;
import java.util.List;

/**
 * The share targets, each an icon over its name. An item's position field holds its share type:
 * 0 favourite (only when the payload carries a favourite state), 1 QQ, 2 Weibo, 3 WeChat,
 * 4 QZone, 5 WeChat moments, 6 the system chooser.
 */
public class ShareGridAdapter extends BaseAdapter {

	private final Context context;

	private final List<ShareItemData> items = new ArrayList<ShareItemData>();

	private boolean lightStyle;

	public ShareGridAdapter(Context context, SharePOJO shareData) {

		this.context = context;
		if (shareData != null && !TextUtils.isEmpty(shareData.getCollect())) {
			add(StringResources.collect, DrawableIds.share_favourite, 0);
		}
		add(StringResources.share_QQ, DrawableIds.share_qq, 1);
		add(StringResources.share_SinaWeibo, DrawableIds.share_sina, 2);
		add(StringResources.share_WeChat, DrawableIds.share_weixin, 3);
		add(StringResources.share_QQZone, DrawableIds.share_qzone, 4);
		add(StringResources.share_WeChatCircle, DrawableIds.share_circle, 5);
		add(StringResources.share_More, DrawableIds.share_more, 6);
	}

	private void add(int titleId, int iconId, int shareType) {

		items.add(new ShareItemData(context.getResources().getString(titleId), iconId, shareType));
	}

	public int getItemShareType(int position) {

		return items.get(position).position;
	}

	/**
	 * Dark item text, for a share sheet on a light background.
	 */
	public void setLightStyle(boolean lightStyle) {

		this.lightStyle = lightStyle;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public ShareItemData getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LinearLayout itemView = (LinearLayout) convertView;
		if (itemView == null) {
			float density = context.getResources().getDisplayMetrics().density;
			itemView = new LinearLayout(context);
			itemView.setOrientation(LinearLayout.VERTICAL);
			itemView.setGravity(Gravity.CENTER_HORIZONTAL);
			int size = (int) (48 * density);
			itemView.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
			TextView nameView = new TextView(context);
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			nameView.setPadding(0, (int) (6 * density), 0, 0);
			itemView.addView(nameView);
		}
		ShareItemData item = items.get(position);
		((ImageView) itemView.getChildAt(0)).setImageResource(item.shareResId);
		TextView nameView = (TextView) itemView.getChildAt(1);
		nameView.setText(item.shareTitle);
		nameView.setTextColor(lightStyle ? Color.BLACK : Color.WHITE);
		return itemView;
	}
}
