/*
 * Lets a CoordinatorLayout child be laid out normally, then reapplies stored top and left offsets
 * after every layout pass. It does this through a ViewOffsetHelper that is created lazily.
 */
package com.jalmelio.thememanager.presentation.mine.behavior.helper;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private ViewOffsetHelper offsetHelper;
    private int pendingTopOffset = 0;
    private int pendingLeftOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, V v, int i) {
        // Layout must run before onViewLayout so that the helper records the fresh position as its
        // baseline.
        layoutChild(coordinatorLayout, v, i);
        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(v);
        }
        offsetHelper.onViewLayout();
        // A pending value of 0 means there is nothing to apply. Each value is cleared after use so
        // that later layouts do not apply it again.
        if (pendingTopOffset != 0) {
            offsetHelper.setTopAndBottomOffset(pendingTopOffset);
            pendingTopOffset = 0;
        }
        if (pendingLeftOffset == 0) {
            return true;
        }
        offsetHelper.setLeftAndRightOffset(pendingLeftOffset);
        pendingLeftOffset = 0;
        return true;
    }

    protected void layoutChild(CoordinatorLayout coordinatorLayout, V v, int i) {
        coordinatorLayout.onLayoutChild(v, i);
    }
}
