/*
 * A theme detail page that holds a detail view and a recommendation view. setThemeInfo stores the
 * id and title and fetches the details with the account token; the reply goes to a
 * ThemeMainSubscriber built with this view. Selecting page 0 fetches again, but only after a child
 * listener has been set.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import app.account.AccountHelper;
import app.config.ResIds;
import app.theme.api.ThemeApi;
import app.theme.callback.ChildViewHost;
import app.theme.callback.ChildViewListener;

import com.jalmelio.thememanager.presentation.theme.pojo.ThemeDetailsPOJO;

public class ThemeMainView extends LinearLayout implements ChildViewHost {
	static final String TAG = ThemeMainView.class.getName();
	ChildViewListener childListener;
	String themeName = null;
	private String themeId;// 主题Id

	/**
	 * Saved by the two constructors. The token lookup and the title update use this field, not
	 * getContext().
	 */
	private Context context;

	public ThemeDetailView detailView;
	RecommendThemeView recommendView;

	public ThemeMainView(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindViews();
	
	}

	@Override
	public void setOnChildViewListener(ChildViewListener childViewListener) {
		Log.e(TAG, "setOnChildViewListener()");
		this.childListener = childViewListener;
	}

	private void bindViews() {
		detailView = (ThemeDetailView) findViewById(ResIds.tm_theme_detail_item);
		recommendView = (RecommendThemeView) findViewById(ResIds.tm_guess_you_like_view);
	}

	/**
	 * 请求数据
	 */
	private void requestDetails() {
		// Reads the token on every request. Both callers run only after themeId is set by
		// setThemeInfo.
		String token = AccountHelper.getAuthInfo(context).token;
		ThemeApi.getThemeDetail(themeId, token).subscribe(new ThemeMainSubscriber(this));
	}

	public ThemeMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 校验数据
	 * 
	 * @param detailsPOJO
	 */
	private void validateDetails(ThemeDetailsPOJO detailsPOJO) {
		// A null reply throws a RuntimeException, so setThemeDetailsTitle never reads fields of a
		// missing object.
		if (detailsPOJO == null) {
			throw new RuntimeException("接口数据错误");
		}

	}

	public void setThemeInfo(String id, String title) {
		this.themeId = id;
		this.themeName = title;
		requestDetails();
	}

	/**
	 * Checks the reply and shows the theme's title as the page title.
	 */
	final void setThemeDetailsTitle(ThemeDetailsPOJO detailsPOJO) {
		validateDetails(detailsPOJO);
		// The title changes only when the reply has a theme and the view sits directly in an
		// Activity. Otherwise the title is left as it is.
		if (detailsPOJO.theme != null && context instanceof android.app.Activity) {
			((android.app.Activity) context).setTitle(detailsPOJO.theme.title);
		}
	}

	@Override
	public void selectPage(int page) {
		// Without a child listener, every page selection is ignored. Pages other than 0 do nothing
		// even when a listener is set.
		if (childListener == null)
			return;
		switch (page) {
		case 0:
			requestDetails();
			break;
		}
	}

}
