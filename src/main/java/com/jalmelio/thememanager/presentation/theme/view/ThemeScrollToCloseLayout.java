/*
 * Lets the user drag the page content down to close the hosting Activity. onInterceptTouchEvent
 * takes a gesture only when the ScrollView is at its top and the finger moves downward;
 * onTouchEvent then feeds the gesture to the ViewDragHelper. While the child moves, the background
 * view fades in step with the drag. On release the child either snaps back or slides off, and
 * reaching the bottom finishes the Activity. Releasing a touch in the top 93dp while the content
 * is scrolled less than 93dp also closes the page.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import app.core.R;

public class ThemeScrollToCloseLayout extends FrameLayout{
    private static final String TAG = ThemeScrollToCloseLayout.class.getName();
    /**
     * Created in the constructor with sensitivity 1.0, which keeps the helper's default touch
     * slop. It moves whichever child it captures.
     */
    private final ViewDragHelper dragHelper;
    /**
     * Set in onSizeChanged. It is the drag range and the divisor for dragProgress, and it stays 0
     * until the first size pass.
     */
    private int viewHeight;
    private Context  context;
    /**
     * Equals top / viewHeight: 0 with the child at rest and 1 once the child is pushed fully off
     * the bottom.
     */
    private float dragProgress;
    private boolean closeEnabled = true;
    /**
     * The rest position taken in onLayout; a release below the threshold settles the child back
     * here.
     */
    private Point childOrigin = new Point();
    private float downX;
    private float downY;

    public ThemeScrollToCloseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeScrollToCloseLayout(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        dragHelper = ViewDragHelper.create(this, 1.0f,
                new DragCallback());
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation by one frame. invalidate schedules another computeScroll
        // until settling ends, so settleCapturedViewAt only animates because of this loop.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback{
        @Override
        public boolean tryCaptureView(View itemView, int i) {
            // Any child, under any pointer, may be captured.
            return true;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps top between the top padding and the layout height. For example, with height
            // 1920 and padding 0, a top of -50 becomes 0 and a top of 2000 becomes 1920, so the
            // content cannot be dragged above its rest place.
            if (closeEnabled) {
                final int min = getPaddingTop();
                final int max = getHeight();
                return Math.min(Math.max(top, min), max);
            }
            // The default Callback returns 0, which pins the child vertically.
            return super.clampViewPositionVertical(child, top, dy);
        }

        @Override
        public int getViewVerticalDragRange(View view) {
            // A positive range lets the helper pass its vertical touch-slop check and sets the
            // length of its settle animations.
            return viewHeight;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // For example, viewHeight 2000 and top 500 give a progress of 0.25.
            dragProgress = top*1.0f/viewHeight;

            invalidate();
            Log.i(TAG,""+top);
            // The Activity is finished only after a release has set closing and the child has
            // reached the bottom. The background is made fully transparent first, and the finish
            // uses a fade transition.
            if(closing && top >= viewHeight){
                Log.i(TAG,"true" );
                promotionView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                ((Activity) context).finish();
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }else{
                // The background alpha is (1 - progress) * 255, so a progress of 0.25 gives 191.
                // It relies on onFinishInflate having given promotionView a background.
                promotionView.getBackground().setAlpha((int)((1-dragProgress) * 255));
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The snap-back threshold is 13% of the height. With viewHeight 2000, a release at top
            // 200 (0.10) settles back, while a release at top 300 (0.15) sets closing and slides
            // the child to the bottom.
            if(dragProgress<0.13f){
                dragHelper.settleCapturedViewAt(childOrigin.x, childOrigin.y);
            }else {
                closing = true;
                dragHelper.settleCapturedViewAt(0, getHeight());
            }
            // A downward fling faster than 3000 pixels per second also closes the page, overriding
            // a snap-back chosen above.
            if(yvel > 3000){
                closing = true;
                dragHelper.settleCapturedViewAt(0, getHeight());
            }

            // Starts the computeScroll loop that carries out the settle.
            invalidate();
            super.onViewReleased(releasedChild, xvel, yvel);

        }

        @Override
        public void onEdgeDragStarted(int state, int dragging) {

            super.onEdgeDragStarted(state, dragging);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            super.onEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int top, int dy) {
            return super.clampViewPositionHorizontal(child, top, dy);
        }
    };
    private View promotionView;
    private ScrollView scrollView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views are looked up by id, so they must exist in the inflated layout. The solid
        // background set here is the drawable whose alpha is changed during a drag.
        scrollView = (ScrollView) findViewById(R.id.t_theme_detail_scrollview);
        promotionView = findViewById(R.id.t_promotion_view);
        promotionView.setBackgroundColor(context.getResources().getColor(R.color.tm_theme_detail_half_transparent));

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The masked action drops the pointer index, so secondary-pointer events compare correctly
        // against the constants.
        final int action = MotionEventCompat.getActionMasked(ev);
        // On up or cancel, or whenever the content is scrolled, the drag is cancelled and the
        // event stays with the children.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP || scrollView.getScrollY() > 0) {
            dragHelper.cancel();
            // releasing within the top 93dp closes the page
            if( action == MotionEvent.ACTION_UP && ev.getY()<dpToPx(93) &&  scrollView.getScrollY()<dpToPx(93)){
                promotionView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                ((Activity) context).finish();
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in,R.anim.tm_theme_detail_activity_push_up_out);
            }
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:{
                // The down position is the reference for the direction and distance checks on
                // later moves.
                downX = ev.getX();
                downY = ev.getY();
                break;
            }

            // Takes the gesture only for a downward move larger than dragHelper.getTouchSlop(), and only
            // while the scroll view sits at its top. Upward moves stay with the ScrollView.
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);
                if(dy > dragHelper.getTouchSlop() && (y-downY)>=0){
                    if ( scrollView.getScrollY() <= 0) {
                        // Returning true sends the rest of the gesture to onTouchEvent. The helper
                        // has already seen the down event through shouldInterceptTouchEvent below.
                        return true;
                    }
                }
                break;
            }

            default:
                break;
        }

        // Down events and moves that are not taken above still pass through the helper, so it
        // keeps its initial touch coordinates.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The rest position is refreshed on every layout.
        childOrigin.x = scrollView.getLeft();
        childOrigin.y = scrollView.getTop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
    }

    private boolean closing = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Scrolled content leaves the event unconsumed. While closing, further touches are
            // ignored so the slide-off is not interrupted.
            if(scrollView.getScrollY() > 0){
                return false;
            }
            if(closing) return false;
            // Exceptions are printed and the event still counts as consumed.
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    public void setPageCloseListener(PageCloseListener listener) {
        this.pageCloseListener = listener;
    }

    public interface PageCloseListener {



    }
    private PageCloseListener pageCloseListener;

    private int dpToPx(float dp){
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 93dp at density 2.75 gives 255.75 + 0.5, which
        // truncates to 256.
        return (int)(dp*scale+0.5f);
    }
}
