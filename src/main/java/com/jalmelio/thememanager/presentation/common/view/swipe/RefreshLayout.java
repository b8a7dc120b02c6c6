/*
 * Pull-to-refresh container: a header view sits above the content view, and both shift down
 * together as the user pulls, either through direct touch handling or through nested scrolling
 * from a scrolling child. The content follows at half the finger travel, and targets beyond
 * maxPullDistance, a fifth of the view height, are ignored. Crossing headerTriggerHeight, the
 * measured header height, flips the header between pull-down and release text. On release,
 * animateRefreshing runs RefreshAnimation toward the header height or 0, and
 * RefreshAnimationListener settles contentOffset and may call OnRefreshListener.
 */
package com.jalmelio.thememanager.presentation.common.view.swipe;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;

/**
 * A pull-to-refresh layout.
 * <p>
 * The first child may be a {@link RefreshHeaderView}; otherwise a header is created.
 * The next other child is the content view, e.g. a ListView, a ScrollView or a WebView.
 */
public class RefreshLayout extends ViewGroup implements NestedScrollingParent, NestedScrollingChild {
	private static final String TAG = "RefreshLayout";

	/**
	 * Set while a child's nested scroll is in progress; both touch paths return false meanwhile,
	 * so the two pull mechanisms never run together.
	 */
	private boolean isNestedScrolling;

    /**
     * Downward scroll gathered from the nested child while it sits at its top; the content is
     * offset by half of it.
     */
    private float overscrollDistance;

	/**
	 * Y of the ACTION_DOWN in onTouchEvent; drag distance is measured from here, not from the
	 * previous move.
	 */
	private float lastMotionY;

    private float initialMotionY;

	private int touchSlop;

	/**
	 * True while the current pull is past headerTriggerHeight; read on release to choose between
	 * opening the refresh and springing back, and whether the listener fires.
	 */
	protected boolean isReadyToRefresh;

	private Context context;

	/**
	 *    内容部分Y方位的偏移
	 */
	protected int targetOffset;
	/**
	 * Pixels RefreshAnimation has already moved toward targetOffset in the current run.
	 */
	protected int animationOffset;

	/**
	 * last Y offset of content view
	 */
	private int lastContentTop;

    /**
     * 控制listview滑动处理的问题
     */
    private boolean hasPendingScroll;

	/**
	 * 头部高度range当前值
	 */
	int contentOffset = 0;

    /**
     * Measured header height; the content rests this far down while refreshing.
     */
    int headerHeight;

	private int animDuration;

    /**
     * -1 until the first measure, then equal to headerHeight.
     */
    private int headerTriggerHeight = -1;

	/**
	 * Reused buffer for the nested parent's pre-scroll consumption, so no array is allocated per
	 * scroll event.
	 */
	private final int[] parentConsumed = new int[2];
	/**
	 * Receives the window offset change from dispatchNestedScroll; its y part is added to the
	 * unconsumed scroll.
	 */
	private final int[] nestedOffsets = new int[2];

	public interface OnRefreshListener {
		void onRefresh();
	}
	
	OnRefreshListener refreshListener;
	private final NestedScrollingParentHelper parentHelper;
	private final NestedScrollingChildHelper childHelper;

	/**
	 * True from the start of the open animation until a close is requested; blocks new pulls and
	 * nested scrolls.
	 */
	boolean isRefreshing = false;

    private View contentView;

	/**
	 * Runs DelayedRefresh; pending posts are dropped on detach and by each
	 * finishRefreshWithMessage call.
	 */
	private Handler handler = new Handler();

	// 偏移极限值
	private int maxPullDistance = -1;

	/**
	 * true while the offset animation is running.
     */
	boolean isAnimating;
	// 头部滑动变量
	private int activePointerId = -1;

	private boolean isBeingDragged;
    public RefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * 设置下拉刷新的监听
     * 
     * @param listener
     */
	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

    /**
     * open or close the refresh layout
     * @param isRefresh
     */
	public void setRefreshing(Boolean isRefresh) {
		// Opens or closes without notifying the listener; ignored while an offset animation runs.
		updateRefreshing(isRefresh, false);
	}

	public RefreshLayout(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// Platform medium animation duration, used for every offset animation.
		animDuration = getResources().getInteger(
				android.R.integer.config_mediumAnimTime);
		setWillNotDraw(false);
		// Nested Scroll support
		parentHelper = new NestedScrollingParentHelper(this);
		childHelper = new NestedScrollingChildHelper(this);
		// Enables this view as a nested scrolling child so pre-scrolls, scrolls and flings can be
		// forwarded to its own parent.
		setNestedScrollingEnabled(true);
	}

	/**
	 * Single animation instance reused by animateOffsetTo, which resets it before each start.
	 */
	protected final Animation offsetAnimation = new RefreshAnimation(this);

	/**
	 * Uses the child at position as the header when it is a RefreshHeaderView, otherwise appends a
	 * new header; does nothing once headerView is set.
	 */
	private void ensureHeaderAt(int position){
		if(headerView==null){
			View child = getChildAt(position);
			if(child instanceof RefreshHeaderView)headerView=(RefreshHeaderView) child;
			else{
				headerView = new RefreshHeaderView(context);
				addView(headerView);
			}
		}
	}
	
	protected RefreshHeaderView headerView;

	/**
	 * Moves the content view to the given top and updates the header state.
	 * @param to
     * @param pending
     */
	private void moveContentTo(int to, boolean pending) {
		// Clamps negative targets to 0 and ignores targets beyond maxPullDistance, then offsets by
		// the difference from the current top. Before the first layout maxPullDistance is -1, so
		// every call returns without moving. Example: top 40, to 60 and a trigger of 50 move 20
		// pixels and switch to release state.
		int fromY = contentView.getTop();

		if (to <= 0)
			to = 0;
		if (to > maxPullDistance)
			return;

		int offset = to - fromY;// 本次滑动offset
		offsetContent(offset, pending);

		// 改变头部
		if (to > headerTriggerHeight) {
			// The header text changes on the crossing, not on every move.
			if (!isReadyToRefresh && !isRefreshing && headerView != null)
				headerView.showRelease();
			isReadyToRefresh = true;
		} else {
			if (isReadyToRefresh && !isRefreshing && headerView != null)
				headerView.showPullDown();
			isReadyToRefresh = false;
		}
	}

	/**
	 * targetOffset is a distance relative to the current position, not an absolute top;
	 * RefreshAnimation grows animationOffset from 0 toward it.
	 */
	private void animateOffsetTo(int offset, Animation.AnimationListener listener) {
		targetOffset = offset;
		animationOffset = 0;

		isAnimating = true;

        // cancel animation
        contentView.clearAnimation();

		// Clears the previous run so the animation starts again from time zero.
		offsetAnimation.reset();
		offsetAnimation.setDuration(animDuration);
		offsetAnimation.setInterpolator(new DecelerateInterpolator(2f));
		offsetAnimation.setAnimationListener(listener);

		contentView.startAnimation(offsetAnimation);
	}

    /**
     * Finds the header and the content view; also called from onInterceptTouchEvent.
     */
	private void ensureViews() {
        // Searches once: after contentView is found, later calls return at once. The header is
        // child 0 or a newly appended one, and the content is the first other child, so the layout
        // needs at least one child besides the header.
        if (contentView == null) {
            // Find the RefreshHeaderView and list, scroll view or web view
            int flag = 0;
            if (headerView == null) {
                View child = getChildAt(flag);
                if (child instanceof RefreshHeaderView){
                    headerView = (RefreshHeaderView) child;
                    flag = 1;
                }else{
                    headerView = new RefreshHeaderView(context);
                    addView(headerView);
                }
            }

            for (int position = flag; position < getChildCount(); position++) {
                // Find the refresh list view
                View child = getChildAt(position);
                if (!child.equals(headerView)) {
                    contentView = child;
                    break;
                }
            }
        }
		
	}

    /**
     * A pull may start only when this is false, meaning the content is at its top. Below API 14 it
     * checks an AbsListView's first visible position and top child against padding, or a view's
     * scrollY, by hand.
     */
    public boolean canChildScrollUp() {
        if (Build.VERSION.SDK_INT < 14) {
            if (contentView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) contentView;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(contentView, -1)
                        || contentView.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(contentView, -1);
        }
    }

	/**
	 * Updates the refreshing state; resets the header when refreshing stops without notifying.
	 * @see #animateRefreshing(Boolean, boolean, boolean)
	 */
	public void updateRefreshing(Boolean refreshing, boolean notify) {
		// Closing without notify puts the header back to pull-down text before the close animation
		// starts.
		if (isRefreshing != refreshing && !refreshing && (notify == false)) {
			headerView.reset();
		}
		animateRefreshing(refreshing, notify, false);
	}

    /**
     * Animates the content view to the refreshing position or back to its origin position.
     * @param refreshing
     * @param notify
     * @param forced
     *
     * @see #updateRefreshing(Boolean, boolean)
     * @see #canChildScrollUp()
     */
	public void animateRefreshing(final Boolean refreshing,final boolean notify,
			boolean forced) {
		ensureViews();
		// Does nothing while an offset animation runs. forced lets a release animate even when the
		// state is unchanged, such as springing back a pull that never reached the trigger.
		if ((forced || isRefreshing != refreshing) && !isAnimating) {
			isRefreshing = refreshing;
			int endPosition = 0;
			// Both end positions are relative to the current top. Example with no top padding:
			// header 120 and content top 150 give -30 when opening; closing from top 120 gives
			// -120.
			if (isRefreshing) {
				// position after animation which refresh
				endPosition = headerHeight - contentView.getTop();
			} else {
				// position after animation since refresh closed
				endPosition = -contentView.getTop();
			}

			isAnimating = true;
			animateOffsetTo(endPosition, new RefreshAnimationListener(this,notify));
		} 
	}

    /**
     * send the offset of Y to contentView as well as headerView
     * @param offset
     * @param isInvalidate
     */
    void offsetContent(int offset, boolean isInvalidate) {
        // Header and content move by the same amount, keeping the header directly above the
        // content.
        contentView.offsetTopAndBottom(offset);
        headerView.offsetTopAndBottom(offset);

        // Records the new offset so the next layout keeps the content where it was moved.
        contentOffset = lastContentTop = contentView.getTop() - getPaddingTop();
        if (isInvalidate)
            invalidate();
    }

	/**
	 * Re-measure the RefreshHeaderView and the contentView.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		ensureViews();

		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerHeight = headerView.getMeasuredHeight();
		}
		// Releasing past the fully shown header therefore starts a refresh.
		headerTriggerHeight = headerHeight;

		// Content fills the padded area exactly; its vertical position comes from contentOffset in
		// onLayout.
		contentView.measure(
				MeasureSpec.makeMeasureSpec(getMeasuredWidth()
						- getPaddingLeft() - getPaddingRight(),
						MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop()
						- getPaddingBottom(), MeasureSpec.EXACTLY));
	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		try {
			// Example: a 1000-pixel-high layout gives a maxPullDistance of 200.
			int viewWidth = getMeasuredWidth();
			int viewHeight = getMeasuredHeight();

            // 根据视图高度计算最大下拉刷新高度
			maxPullDistance = viewHeight * 2 / 10;

            // View layouting
			ensureViews();

			int parentLeft =getPaddingLeft();
			int parentTop = getPaddingTop();
			int parentWidth = viewWidth - getPaddingLeft() - getPaddingRight();
			int parentHeight = viewHeight- getPaddingTop() - getPaddingBottom();

			// Content is laid out contentOffset below the padding top, and the header ends exactly
			// where the content begins, so a refreshing layout shows the whole header.
			contentView.layout(parentLeft,parentTop + contentOffset,
					parentWidth+parentLeft,parentHeight+parentTop + contentOffset);

            if (headerView != null) {
                headerView.layout(parentLeft,parentTop - headerHeight + contentOffset,
                        parentWidth+parentLeft,parentTop + contentOffset);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// NestedScroll
	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY,
			boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY,consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return childHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
			int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return childHelper.dispatchNestedScroll( dxConsumed, dyConsumed,dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public int getNestedScrollAxes() {
		return parentHelper.getNestedScrollAxes();
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return childHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return childHelper.isNestedScrollingEnabled();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops pending DelayedRefresh posts so none run after the view leaves the window.
		handler.removeCallbacksAndMessages(null);
	}

    /**
     *
     * @param event
     * @return whether the pull-down gesture is intercepted
     */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		ensureViews();

		int action = MotionEventCompat.getActionMasked(event);
		// A new ACTION_DOWN clears isAnimating even if the animation has not ended, so a fresh
		// gesture is not blocked.
		if (isAnimating && action == MotionEvent.ACTION_DOWN)
			isAnimating = false;

		// No interception while disabled, animating, refreshing, during a nested scroll, or while
		// the content can still scroll up; the child handles the gesture then.
		if (!isEnabled() || isAnimating || canChildScrollUp() || isRefreshing||isNestedScrolling)
			return false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
            activePointerId = MotionEventCompat.getPointerId(event, 0);
            lastMotionY = event.getY();
            isReadyToRefresh = false;
            isBeingDragged = false;
            final float initY = getMotionY(event, activePointerId);
            // getMotionY returns -1 when the pointer is missing from the event.
            if (initY == -1) {
                return false;
            }
            initialMotionY = initY;
            break;
		case MotionEvent.ACTION_MOVE:
            if (activePointerId == -1) {
                Log.e(TAG, "Got ACTION_MOVE event but don't have an active pointer id.");
                return false;
            }

            final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
            if (pointerIndex < 0) {
                Log.e(TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                return false;
            }

            final float y = MotionEventCompat.getY(event, pointerIndex);
            final float yDiff = y - initialMotionY;
            // Intercepts once the finger is more than touch slop below the down position; upward
            // moves never start a drag.
            if (yDiff > touchSlop) {
                isReadyToRefresh = false;
                isBeingDragged = true;
            }
            break;
		case MotionEvent.ACTION_POINTER_UP:
            onSecondaryPointerUp(event);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            isBeingDragged = false;
            activePointerId = -1;
            break;
        }

		return isBeingDragged;
	}
	
	/**
	 * Returns the pointer's y, or -1 when its index is not found.
	 */
	private float getMotionY(MotionEvent ev, int pointerId) {
        int activePointerIndex = MotionEventCompat.findPointerIndex(ev, pointerId);
        if (activePointerIndex < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, activePointerIndex);
    }

	@Override
	public boolean onNestedFling(View target, float velocityX,
			float velocityY, boolean consumed) {
		return dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean onNestedPreFling(View target, float velocityX,
			float velocityY) {
		return dispatchNestedPreFling(velocityX, velocityY);
	}

    /**
     * Consumes upward scroll while the content is pulled down,
     * then lets the nested parent consume the rest.
     * @param target
     * @param dx
     * @param dy
     * @param consumed
     */
	@Override
	public void onNestedPreScroll(View target, int dx, int dy,
			int[] consumed) {
        // Upward scroll first undoes the pull: up to overscrollDistance is consumed and the
        // content follows at half ratio. Example: overscrollDistance 80 and dy 30 consume 30,
        // leave 50 and move the content to 25; dy 100 consumes 80 and moves it to 0.
        if (dy > 0 && overscrollDistance > 0) {
            if (dy > overscrollDistance) {
                consumed[1] = (int) overscrollDistance;
                overscrollDistance = 0;
            } else {
                overscrollDistance -= dy;
                consumed[1] = dy;
            }
            moveContentTo((int) (overscrollDistance * 0.5f), false);//滑动效果以0.5的比例

        }

        // 控制listview滑动处理的问题
        if (hasPendingScroll && dy > 0) {
            if (overscrollDistance == 0) {
                Math.abs(dy - consumed[1]);
            }
        }

        // Now let our nested parent consume the leftovers
        final int[] parentConsumed = this.parentConsumed;
        // Whatever this view did not consume is offered to its own nested parent and added to
        // consumed.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
	}

    /**
     * Pulls the content down by the unconsumed downward scroll when the child is at its top.
     * @param target
     * @param dxConsumed
     * @param dyConsumed
     * @param dxUnconsumed
     * @param dyUnconsumed
     */
	@Override
	public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
			int dxUnconsumed, int dyUnconsumed) {
        // Dispatch up to the nested parent first
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, nestedOffsets);

        // A negative total with the child at its top is a downward pull; its size adds to
        // overscrollDistance and the content moves to half of the sum.
        final int dy = dyUnconsumed + nestedOffsets[1];
        if (dy < 0 && !canChildScrollUp()) {
            overscrollDistance += Math.abs(dy);
            moveContentTo((int) (overscrollDistance * 0.5f), true);
        }
	}

	@Override
	public void onNestedScrollAccepted(View child, View target,
			int nestedScrollAxes) {
		// Starts a vertical nested scroll up the tree and begins a fresh pull count.
		parentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
		startNestedScroll(nestedScrollAxes & View.SCROLL_AXIS_VERTICAL);
        overscrollDistance = 0;
		isNestedScrolling = true;
	}

	@Override
	public boolean onStartNestedScroll(View child, View target,
			int nestedScrollAxes) {
		// Accepts vertical scrolls only, and none while disabled, animating or refreshing.
		return isEnabled() && !isAnimating &&!isRefreshing && (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
	}

	@Override
	public void onStopNestedScroll(View target) {
		 parentHelper.onStopNestedScroll(target);
	     isNestedScrolling = false;
	        // A pull that moved the content is settled on stop: it opens and notifies if past the
	        // trigger, otherwise springs back.
	        if (overscrollDistance > 0) {
	        	overscrollDistance = 0;
            	animateRefreshing(isReadyToRefresh, true, true);
	        }
	        stopNestedScroll();
	}
	
    /**
     * Moves the content with the pull-down gesture and updates the refreshing state on release.
     *
     * @return false on release or cancel, or when the event is not handled
     * @see #offsetContent(int, boolean)
     * @see #animateRefreshing(Boolean, boolean, boolean)
     */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int activeIndex;
		int action = MotionEventCompat.getActionMasked(event);
		if (isAnimating && action == MotionEvent.ACTION_DOWN)
			isAnimating = false;

		if (!isEnabled() || isAnimating || canChildScrollUp() || isRefreshing || isNestedScrolling)
			return false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = event.getY();
			activePointerId = MotionEventCompat.getPointerId(event, 0);
			isBeingDragged = false;
			isReadyToRefresh = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			activeIndex = MotionEventCompat.getActionIndex(event);
			if (activeIndex < 0) {
				Log.e(TAG, "Got ACTION_POINTER_DOWN event but have an invalid action index.");
				return false;
			}
			activePointerId = MotionEventCompat.getPointerId(event, activeIndex);
			break;
		case MotionEvent.ACTION_POINTER_UP:// 手指抬起
			onSecondaryPointerUp(event);
			break;

		case MotionEvent.ACTION_MOVE: //
			activeIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
			if (activeIndex < 0) {
				Log.e(TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
				return false; 
			}
			// Distance from the down position, not the last move; the content follows at half, so
			// a 300-pixel drag targets 150.
			final int y = (int) (MotionEventCompat.getY(event, activeIndex) - lastMotionY);// 本次滑动offset = 当前位置-按下位置
            if (y > touchSlop) {
				// The first move past the slop also invalidates the view and starts the drag.
				if (isBeingDragged) {
					moveContentTo((int) (0.5f*y), false);
				} else {
                    //移动到最新位置
                    moveContentTo((int) (0.5f*y), true);
					isBeingDragged = true;
					isReadyToRefresh = false;
				}
			}
			break;
		case MotionEvent.ACTION_UP:// 手指抬起
		case MotionEvent.ACTION_CANCEL:
			// 更新刷新状态
			if (!isAnimating)
				animateRefreshing(isReadyToRefresh, true, true);
			isBeingDragged = false;
			activePointerId = -1;
			return false;
		}
		// true keeps the rest of the gesture coming to this view.
		return true;
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		childHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return childHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {
		childHelper.stopNestedScroll();
	}
	
	/**
	 * When the tracked pointer lifts, tracking moves to pointer index 0, or to index 1 if index 0
	 * was the one lifted.
	 */
	private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
	}

	/**
	 * Shows a message in the header, then updates the refreshing state after the given delay.
     * @param notify
     * @param text
     * @param length
     */
	public void finishRefreshWithMessage(Boolean notify,String text,int length) {
		// The notify argument becomes DelayedRefresh's refreshing value, so after length
		// milliseconds updateRefreshing(notify, false) runs and false closes the refresh. Earlier
		// posts are removed first, so the latest call's delay is the one that applies.
		if(headerView == null)ensureHeaderAt(0);
		headerView.showMessage(text);
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new DelayedRefresh(this, notify), length);
	}
}
