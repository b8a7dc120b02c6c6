/*
 * Makes the content view follow the header pager inside a CoordinatorLayout. It depends only on
 * the view with id mine_header_pager and, whenever that header moves, translates the content by
 * the header's progress toward the mine_header_pager_offset dimension scaled to the header height,
 * reading that dimension from resources on each call.
 */
package com.jalmelio.thememanager.presentation.mine.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import app.config.AppBootstrap;
import app.core.config.DimenIds;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.mine.behavior.helper.HeaderScrollingViewBehavior;

import java.util.List;

public class MineContentBehavior extends HeaderScrollingViewBehavior {

    public MineContentBehavior() {
        super();
    }

    public MineContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View findHeader(List<View> dependencies) {
        // Returns the first dependency that is the header pager, or null when none matches.
        for (int i = 0, size = dependencies.size(); i < size; i++) {
            View view = dependencies.get(i);
            if (isHeaderPager(view)) {
                return view;
            }
        }
        return null;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isHeaderPager(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        syncTranslation(parent, child, dependency);
        // False tells CoordinatorLayout this callback changed neither the child's size nor its
        // position; only its translation moves.
        return false;
    }

    // Moves the content in proportion to the header pager's translation
    private void syncTranslation(CoordinatorLayout parent, View child, View header) {
        // The content moves by the header's fraction of the offset times the header height, sign
        // flipped: with the header at half the offset the content moves by minus half the header
        // height, at the full offset by minus the whole height.
        float max = getHeaderOffset() * 1.0f;
        int height = getHeaderHeight(header);
        float translation = -header.getTranslationY() / max * height;
        child.setTranslationY((int) translation);
    }

    @Override
    protected int getHeaderHeight(View header) {
        if (isHeaderPager(header)) {
            int minOffset = getMinOffset();
            // getMinOffset is 0, so this is the header's measured height, clamped so it is never
            // negative.
            return Math.max(0, header.getMeasuredHeight() - minOffset);
        } else {
            return super.getHeaderHeight(header);
        }
    }

    private int getMinOffset() {
        return 0;
    }

    private int getHeaderOffset() {
        return AppBootstrap
                .getApplication()
                .getResources()
                .getDimensionPixelOffset(DimenIds.mine_header_pager_offset);
    }
    private boolean isHeaderPager(View child) {
        return child != null && child.getId() == ResIds.mine_header_pager;
    }
}
