/*
 * Keeps a view shifted by fixed top and left offsets relative to the position its last layout gave
 * it. onViewLayout records that baseline and reapplies the offsets. The two setters change an
 * offset and reapply it only when the new value differs, returning whether anything changed.
 */
package com.jalmelio.thememanager.presentation.mine.behavior.helper;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewParent;

public class ViewOffsetHelper {
    private final View view;
    private int layoutTop;
    private int layoutLeft;
    private int topOffset;
    private int leftOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    private void applyOffsets() {
        // Moves the view by the wanted offset minus its current offset; e.g. with a baseline top
        // of 100, a current top of 110 and a wanted offset of 30, it moves by 20 to 130.
        ViewCompat.offsetTopAndBottom(view, this.topOffset - (this.view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(view, this.leftOffset - (this.view.getLeft() - this.layoutLeft));
        // On API levels below 23, both the view and a View parent are nudged; later levels skip
        // this step.
        if (Build.VERSION.SDK_INT < 23) {
            nudgeView(view);
            ViewParent parent = this.view.getParent();
            if (parent instanceof View) {
                nudgeView((View) parent);
            }
        }
    }

    public void onViewLayout() {
        this.layoutTop = view.getTop();
        this.layoutLeft = view.getLeft();
        applyOffsets();
    }

    // Shifts the translation by one and restores it so the view is redrawn
    private static void nudgeView(View view) {
        float translationY = ViewCompat.getTranslationY(view);
        ViewCompat.setTranslationY(view, 1.0f + translationY);
        ViewCompat.setTranslationY(view, translationY);
    }

    public boolean setLeftAndRightOffset(int i) {
        if (this.leftOffset == i) {
            return false;
        }
        leftOffset = i;
        applyOffsets();
        return true;
    }

    public boolean setTopAndBottomOffset(int i) {
        if (this.topOffset == i) {
            return false;
        }
        topOffset = i;
        applyOffsets();
        return true;
    }
}
