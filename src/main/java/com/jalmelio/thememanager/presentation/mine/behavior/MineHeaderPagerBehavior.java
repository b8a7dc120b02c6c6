/*
 * Lets the header pager slide vertically between translation 0 and the mine_header_pager_offset
 * dimension under nested scrolls, then settle at one end when the finger lifts. Pre-scrolls move
 * it a quarter of the scroll distance and consume all of it; on release, unless already at the
 * offset, startSnap picks an end with a one-third threshold and SnapAnimator runnables drive the
 * shared OverScroller frame by frame. When a run ends, updateState records STATE_EXPANDED if the
 * header sits exactly at the offset and STATE_COLLAPSED otherwise, and the listener hears each
 * change, so it must be set before any release or animation.
 */
package com.jalmelio.thememanager.presentation.mine.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import app.config.AppBootstrap;
import app.core.config.DimenIds;

import com.jalmelio.thememanager.presentation.mine.behavior.helper.ViewOffsetBehavior;

import java.lang.ref.WeakReference;

public class MineHeaderPagerBehavior extends ViewOffsetBehavior {

    private static final int STATE_COLLAPSED = 0;
    private static final int STATE_EXPANDED = 1;

    private HeaderPagerListener listener;
    /**
     * Starts as STATE_COLLAPSED with no listener call; it changes only when an animation finishes.
     */
    private int state = 0;

    private OverScroller scroller;
    private SnapAnimator currentAnimator;
    private WeakReference<View> childRef;
    private WeakReference<CoordinatorLayout> parentRef;

    public MineHeaderPagerBehavior() {
        initScroller();
    }

    public MineHeaderPagerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private void initScroller() {
        scroller = new OverScroller(AppBootstrap.getApplication());
    }

    private void updateState(CoordinatorLayout parent, View child) {
        // Expanded means the translation equals the header offset exactly; any other position, 0
        // included, counts as collapsed.
        setState(isAtHeaderOffset(child) ? STATE_EXPANDED : STATE_COLLAPSED);
    }

    public boolean isExpanded() {
        return state == STATE_EXPANDED;
    }

    @Override
    protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        super.layoutChild(parent, child, layoutDirection);
        // animateWithDuration reads these, so it works only after the first layout stores them;
        // being weak, they don't keep the views alive.
        parentRef = new WeakReference<>(parent);
        childRef = new WeakReference<>(child);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        // Snaps on every finger lift unless the header sits at the offset; the event still goes on
        // to the superclass.
        if (ev.getAction() == MotionEvent.ACTION_UP && !isExpanded()) {
            startSnap(parent, child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout parent, View child, View target, float velocityX, float velocityY) {
        // Returning true consumes the fling, so the scrolling view only flings when the header
        // sits exactly at the offset.
        return !isAtHeaderOffset(child);
    }

    @Override
    public boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout,
            View child,
            View directTargetChild,
            View target,
            int nestedScrollAxes) {
        // Joins only vertical nested scrolls that start with the translation within [offset, 0]
        // and not at the offset itself.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 &&
                canScrollBy(child, 0) && !isAtHeaderOffset(child);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                  View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // The header moves a quarter of the scroll: dy 40 gives 10, moving a header at 0 to -10 if
        // that stays in range; a step past an end lands on the offset for positive dy and on 0
        // otherwise.
        final float rawTransitionY = dy / 4f;
        if (!canScrollBy(child, rawTransitionY)) {
            child.setTranslationY(rawTransitionY > 0 ? getHeaderOffset() : 0);
        } else {
            child.setTranslationY(child.getTranslationY() - rawTransitionY);
        }
        // All of dy is reported consumed, even when clamped, so the target view doesn't scroll
        // itself here.
        consumed[1] = dy;
    }

    private boolean isAtHeaderOffset(View child) {
        return child.getTranslationY() == getHeaderOffset();
    }

    private int getHeaderOffset() {
        return AppBootstrap
                .getApplication()
                .getResources()
                .getDimensionPixelOffset(DimenIds.mine_header_pager_offset);
    }

    private boolean canScrollBy(View child, float rawTransitionY) {
        int currentTransitionY = (int) (child.getTranslationY() - rawTransitionY);
        return currentTransitionY >= getHeaderOffset() && currentTransitionY <= 0;
    }

    private void startSnap(CoordinatorLayout parent, View child) {
        // Removing the pending runnable before replacing currentAnimator stops the old frame loop,
        // so one animation at a time drives the shared scroller.
        SnapAnimator animator = currentAnimator;
        if (animator != null) {
            child.removeCallbacks(currentAnimator);
            currentAnimator = null;
        }
        currentAnimator = new SnapAnimator(parent, child);

        // Threshold is a third of the offset: with an offset of -300 it is -100, so a header at
        // -150 animates to -300 and one at -50 back to 0, each over 300 ms.
        float minCollapseOffset = getHeaderOffset() / 3f;
        if (child.getTranslationY() < minCollapseOffset) {
            currentAnimator.animateCollapse(300);
        } else {
            currentAnimator.animateExpand(300);
        }
    }

    public void expand() {
        animateWithDuration(600);
    }

    /**
     * Acts only while state is STATE_EXPANDED and the child is still alive, cancelling any running
     * animation and animating the translation back to 0; expand uses 600 ms.
     */
    public void animateWithDuration(int duration) {
        View child = childRef.get();
        CoordinatorLayout parent = parentRef.get();
        if (isExpanded() && child != null) {
            SnapAnimator animator = currentAnimator;
            if (animator != null) {
                child.removeCallbacks(currentAnimator);
                currentAnimator = null;
            }
            currentAnimator = new SnapAnimator(parent, child);
            currentAnimator.animateExpand(duration);
        }
    }

    // Drives the header translation from the scroller on each animation frame
    private class SnapAnimator implements Runnable {

        private final View target;
        private final CoordinatorLayout parent;

        SnapAnimator(CoordinatorLayout parent, View target) {
            this.parent = parent;
            this.target = target;
        }

        void animateCollapse(int duration) {
            float translationY = ViewCompat.getTranslationY(target);
            float offset = getHeaderOffset() - translationY;
            // The 0.1 nudges keep start plus distance at the offset: translation -150.5 with
            // offset -300 rounds to start -151 and distance -149, ending at -300, where plain
            // rounding gives -150 and -149, ending at -299.
            int nowTransitionY = Math.round(translationY - 0.1f);
            int offsetTransitionY = Math.round(offset + 0.1f);
            scroller.startScroll(0, nowTransitionY, 0, offsetTransitionY, duration);
            // Animating to the offset reports GONE here; animateExpand, heading to 0, reports
            // VISIBLE.
            listener.onAnimating(View.GONE);
            scheduleNext();
        }

        void animateExpand(int duration) {
            float translationY = ViewCompat.getTranslationY(target);
            int nowTransitionY = (int) translationY;
            // Both values truncate toward zero, so start and distance are exact negatives and the
            // scroll ends at exactly 0.
            int offsetTransitionY = (int) (-translationY);
            scroller.startScroll(0, nowTransitionY, 0, offsetTransitionY, duration);
            listener.onAnimating(View.VISIBLE);
            scheduleNext();
        }

        @Override
        public void run() {
            if (target == null || scroller == null) return;
            // Each frame advances the shared scroller, copies its current y into the translation
            // and reposts this same runnable; once finished it records the final state instead.
            if (scroller.computeScrollOffset()) {
                ViewCompat.setTranslationY(target, (float) scroller.getCurrY());
                ViewCompat.postOnAnimation(target, this);
            } else {
                updateState(parent, target);
            }
        }

        private void scheduleNext() {
            if (scroller.computeScrollOffset()) {
                // The posted runnable becomes currentAnimator, so a later removeCallbacks on
                // currentAnimator cancels the loop actually running.
                currentAnimator = new SnapAnimator(parent, target);
                ViewCompat.postOnAnimation(target, currentAnimator);
            } else {
                updateState(parent, target);
            }
        }
    }

    private void setState(int state) {
        // Repeated states are ignored, so the listener hears each transition once.
        if (this.state != state) {
            this.state = state;
            if (this.state == STATE_COLLAPSED) {
                listener.onCollapsed();
            } else {
                listener.onExpanded();
            }
        }
    }

    public void setListener(HeaderPagerListener listener) {
        this.listener = listener;
    }

    public interface HeaderPagerListener {
        void onExpanded();
        void onCollapsed();
        void onAnimating(int visibility);
    }
}
