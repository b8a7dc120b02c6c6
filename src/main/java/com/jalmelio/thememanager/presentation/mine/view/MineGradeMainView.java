/*
 * Shows a row with a title and an optional notification text. onFinishInflate must run before the
 * setters, because it finds both text views. setItemIcon and setTips have empty bodies, so setItem
 * changes only the notification text.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ResIds;

public class MineGradeMainView extends RelativeLayout {

	private TextView titleView;
	private TextView notifyView;


	public MineGradeMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItem(int iconRes, String notify) {
		setItemIcon(iconRes);
		setItemNotify(notify);
	}

	public void setTips(boolean isShow){
	};

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(ResIds.itemTitle);
		notifyView = (TextView) findViewById(ResIds.itemNotify);
	}

	public void setItemIcon(int iconRes) {
	}

	public void setItemNotify(String notify) {
		// Null or empty text clears the view and hides it with GONE, so it takes no space. Any
		// other text is shown.
		if (!TextUtils.isEmpty(notify)) {
			notifyView.setText(notify);
			notifyView.setVisibility(View.VISIBLE);
		} else {
			notifyView.setText("");
			notifyView.setVisibility(View.GONE);
		}
	}

	public void setItemNotifyOnClickListener(OnClickListener onClickListener) {
		notifyView.setOnClickListener(onClickListener);
	}

	public void setItemTitle(String title) {
		titleView.setText(title);
	}

	
}
