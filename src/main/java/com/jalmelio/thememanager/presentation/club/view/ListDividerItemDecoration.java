/*
 * Draws the theme's list divider beneath the cards in a vertical RecyclerView. getItemOffsets
 * leaves a gap the height of the divider below each card view, and drawVertical paints the divider
 * into that gap, inset from both sides. Empty cards and club member items get no gap, and header
 * cards get the gap but no drawn line. Horizontal orientation is accepted but adds no offset and
 * draws nothing.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.content.res.TypedArray;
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

/**
 * 分割线
 */
public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {

	private Drawable divider;
	private int dividerSize;
	/**
	 * Theme attribute read once in the constructor to fetch the platform list divider drawable.
	 */
	private static final int ATTRS[] = new int[] { android.R.attr.listDivider };

	private int orientation;

	public ListDividerItemDecoration(Context context, int orientation) {
		// Used only as the left and right inset of the drawn line, not as its height.
		dividerSize = DisplayUtils.dpToPx(10.0F);
		TypedArray array = context.obtainStyledAttributes(ATTRS);
		divider = array.getDrawable(0);
		// The TypedArray is recycled once the drawable is read, as the platform requires.
		array.recycle();
		setOrientation(orientation);
	}

	public void setOrientation(int orientation) {
		// Only the two LinearLayoutManager orientations are accepted; any other value throws.
		if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
			throw new IllegalArgumentException("invalid orientation");
		}
		this.orientation = orientation;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (orientation == LinearLayoutManager.VERTICAL) {
			drawVertical(c, parent);
		}
	}

	/**
	 * Draws across the width less dividerSize on each side: with 10dp equal to 30px and a 1080px
	 * list, the line runs from x 30 to 1050. Each line starts at the child's bottom plus its
	 * bottom margin and is as tall as the divider's intrinsic height.
	 */
	public void drawVertical(Canvas c, RecyclerView parent) {
		final int left = dividerSize;
		final int right = parent.getWidth() - dividerSize;
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {

			View child=parent.getChildAt(i);
			// Header cards are skipped here though getItemOffsets still leaves them a gap; member
			// items are skipped in both places.
			if(child instanceof CardView && !(child instanceof CardHeaderView) && !(child instanceof ClubMemberItemView)){
				final View chilrenView = parent.getChildAt(i);
				final android.support.v7.widget.RecyclerView.LayoutParams params = (android.support.v7.widget.RecyclerView.LayoutParams)chilrenView.getLayoutParams();
				final int top = chilrenView.getBottom() + params.bottomMargin;
				final int bottom = top + divider.getIntrinsicHeight();
				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Empty cards are returned early, so they keep whatever outRect already holds.
		if(view instanceof EmptyCardView){
			return;
		}
		if(view instanceof CardView && !(view instanceof ClubMemberItemView)) {
			if (orientation == LinearLayoutManager.VERTICAL) {
				outRect.set(0, 0, 0, divider.getIntrinsicHeight());
			}
		}
	}

}
