/*
 * Draws list dividers with the theme's listDivider drawable and reserves room for them through
 * item offsets. Vertical lists leave out the divider under a leading ClubPostDetailHeaderView and
 * under a trailing RecyclerFooterView. The first item's offset is a fixed 10dp gap. Horizontal
 * lists draw a divider to the right of every child.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.jalmelio.thememanager.presentation.card.view.EmptyCardView;
import com.jalmelio.thememanager.presentation.common.view.recycler.RecyclerFooterView;
import com.jalmelio.thememanager.utils.DisplayUtils;

// Orientation: 0 = horizontal, 1 = vertical.
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The theme attribute that is read once in the constructor to get the divider drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    /**
     * The bottom gap for position 0 in a vertical list. It is used in place of the drawable's
     * height.
     */
    private int dividerSize = DisplayUtils.dpToPx(10f);
    private Drawable divider;
    private int orientation;

    public ListDividerDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // Goes through setOrientation, so any value other than 0 or 1 throws
        // IllegalArgumentException during construction.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != 0 &&
                orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Draws a full-height strip right after each child's right margin, with the width of the
     * drawable's intrinsic width.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        Log.i("MX", "drawVertical:" + childCount);
        // i counts attached children, not adapter positions, so the header check only applies
        // while the header view is the first child on screen.
        for (int i = 0; ; i++) {
            if (i >= childCount) {
                return;
            }
            if (i == 0 && parent.getChildAt(0) instanceof ClubPostDetailHeaderView) {
                continue;
            }
            // The last attached child gets no divider when it is the footer, but any other last
            // child still gets one.
            if (i == childCount - 1 && parent.getChildAt(i) instanceof RecyclerFooterView) {
                continue;
            }
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // findViewByPosition returns null when the item is not laid out yet, and null fails the
        // instanceof check, so such items still get offsets. An EmptyCardView keeps the empty
        // rect.
        if (parent.getLayoutManager().findViewByPosition(position) instanceof EmptyCardView) {
            return;
        }
        // Position 0 in a vertical list gets the fixed 10dp gap instead of the drawable height,
        // for example 30 pixels at density 3.
        if (position == 0 && orientation == 1) {
            outRect.set(0, 0, 0, dividerSize);
            return;
        }
        if (orientation == 1) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

}
