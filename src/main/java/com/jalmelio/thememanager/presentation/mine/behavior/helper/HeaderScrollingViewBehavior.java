/*
 * Measures and lays out a scrolling child beneath a header that subclasses pick from its
 * CoordinatorLayout dependencies through findHeader. The child gets the parent height, less the
 * header's measured height, plus getHeaderHeight. It is placed from the header's bottom downward
 * and then lifted by getOverlapTop. ViewOffsetBehavior runs layoutChild before it applies its own
 * offsets.
 */
package com.jalmelio.thememanager.presentation.mine.behavior.helper;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public abstract class HeaderScrollingViewBehavior extends ViewOffsetBehavior<View> {
    private int scrollRange;
    private final Rect headerRect = new Rect();
    private final Rect childRect = new Rect();
    private int childOffset;

    public HeaderScrollingViewBehavior() {
        this.childOffset = 0;
    }

    public HeaderScrollingViewBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.childOffset = 0;
    }

    final int getOverlapTop(View view) {
        if (this.scrollRange == 0) {
            return 0;
        }
        // The ratio times the range is rounded and clamped; e.g. a ratio of 0.5 with a range of
        // 120 gives 60, while a ratio of 2 is capped at 120.
        return ClampUtils.clamp(Math.round(getOverlapRatio(view) * ((float) this.scrollRange)), 0, this.scrollRange);
    }

    private static int resolveGravity(int i) {
        // A gravity of 0 means none was set, so a fixed default replaces it.
        return i == 0 ? 8388659 : i;
    }

    protected abstract View findHeader(List<View> list);

    @Override
    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        View findHeader;
        int height = view.getLayoutParams().height;
        // Only heights of -1 and -2 are handled, and only when a header exists; returning false
        // leaves measuring to the CoordinatorLayout.
        if ((height != -1 && height != -2) || (findHeader = findHeader(coordinatorLayout.getDependencies(view))) == null) {
            return false;
        }
        if (ViewCompat.getFitsSystemWindows(findHeader) && !ViewCompat.getFitsSystemWindows(view)) {
            // Copies fitsSystemWindows from the header; if the flag took effect, a new layout is
            // requested and this pass ends.
            ViewCompat.setFitsSystemWindows(view, true);
            if (ViewCompat.getFitsSystemWindows(view)) {
                view.requestLayout();
                return true;
            }
        }
        if (!ViewCompat.isLaidOut(findHeader)) {
            return false;
        }
        int size = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        // A zero size in the spec falls back to the parent's current height.
        if (size == 0) {
            size = coordinatorLayout.getHeight();
        }
        // E.g. a parent of 1000 and a header of 200 give 1000 - 200 + 200 = 1000 with the default
        // getHeaderHeight; heights of -1 and -2 get different measure modes.
        coordinatorLayout.onMeasureChild(view, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec((size - findHeader.getMeasuredHeight()) + getHeaderHeight(findHeader), height == -1 ? 1073741824 : Integer.MIN_VALUE), heightUsed);
        return true;
    }

    @Override
    protected void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        View findHeader = findHeader(coordinatorLayout.getDependencies(view));
        if (findHeader != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            Rect rect = this.headerRect;
            // The bounds start at the header's bottom and run one parent height down, inside the
            // padding and margins.
            rect.set(coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin, findHeader.getBottom() + layoutParams.topMargin, (coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight()) - layoutParams.rightMargin, ((coordinatorLayout.getHeight() + findHeader.getBottom()) - coordinatorLayout.getPaddingBottom()) - layoutParams.bottomMargin);
            Rect childRect = this.childRect;
            GravityCompat.apply(resolveGravity(layoutParams.gravity), view.getMeasuredWidth(), view.getMeasuredHeight(), rect, childRect, i);
            int overlapTop = getOverlapTop(findHeader);
            view.layout(childRect.left, childRect.top - overlapTop, childRect.right,
                    childRect.bottom - overlapTop);
            this.childOffset = childRect.top - findHeader.getBottom();
            return;
        }
        super.layoutChild(coordinatorLayout, view, i);
        this.childOffset = 0;
    }

    float getOverlapRatio(View view) {
        return 1.0f;
    }

    protected int getHeaderHeight(View view) {
        return view.getMeasuredHeight();
    }
}
