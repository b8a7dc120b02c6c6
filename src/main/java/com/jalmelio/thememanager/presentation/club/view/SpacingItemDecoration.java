/*
 * Adds a fixed 10dp gap above each card view in a vertical RecyclerView and paints a drawable
 * loaded from a transparent colour resource below eligible cards. getItemOffsets sets the space
 * and drawVertical fills a strip inset by the same spacing on both sides. Any orientation other
 * than vertical gets neither offsets nor drawing, and the constructor does not check the value.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmelio.thememanager.presentation.card.view.CardHeaderView;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.card.view.EmptyCardView;
import com.jalmelio.thememanager.utils.DisplayUtils;

import app.config.ColorIds;

/**
 * 分割线
 */

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private Drawable drawable;
	private int orientation;
	/**
	 * One value serves as both the gap above each card and the side inset of the drawn strip.
	 */
	private int spacing = DisplayUtils.dpToPx(10.0F);

	public SpacingItemDecoration(final Context context, int orientation) {
		this.orientation = orientation;
		drawable = context.getResources().getDrawable(ColorIds.tm_transparent);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if(view instanceof EmptyCardView){
			return;
		}
		// Space goes above each card view, header and member items included; empty cards are
		// returned early and keep whatever outRect already holds.
		if (view instanceof CardView && orientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, spacing, 0, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (orientation == LinearLayoutManager.VERTICAL) {
			drawVertical(c, parent);
		}
	}

	/**
	 * The strip starts at the child's bottom plus its bottom margin and is as tall as the
	 * drawable's intrinsic height, spanning the width less spacing on each side.
	 */
	public void drawVertical(Canvas c, RecyclerView parent) {
		final int left = spacing;
		final int right = parent.getWidth() - spacing;
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child=parent.getChildAt(i);
			// Header cards and club member items get the top gap but nothing drawn below them.
			if(child instanceof CardView && !(child instanceof CardHeaderView) && !(child instanceof ClubMemberItemView)){
				final View chilrenView = parent.getChildAt(i);
				final android.support.v7.widget.RecyclerView.LayoutParams params = (android.support.v7.widget.RecyclerView.LayoutParams) chilrenView.getLayoutParams();
				final int top = chilrenView.getBottom() + params.bottomMargin;
				final int bottom = top + drawable.getIntrinsicHeight();
				drawable.setBounds(left, top, right, bottom);
				drawable.draw(c);
			}
		}
	}

}
