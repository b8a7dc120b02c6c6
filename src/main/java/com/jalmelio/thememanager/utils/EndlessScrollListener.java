package com.jalmelio.thememanager.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An onScrollListener to detect when we hit the top or bottom of a list.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public interface ScrollDeltaListener {
        /**
         * Called when we see a change in the scroll delta.
         * <p/>
         * This event is fired during onScrolled events.
         *
         * @param dx change in position since last update
         * @param dy change in position since last update
         */
        void onScrollDelta(int dx, int dy);
    }

    /**
     * Use the listener to keep track of what top/bottom edges users hit.
     */
    public interface ScrollEdgeCallback {
        /**
         * This method is called any time there is a change in a scroll events edge state.
         * ie. a scroll event was fired and at that time, we either hit the top, hit the bottom
         * or are currently somewhere in the middle of the list.
         *
         * @param atTopEdge    boolean  true if we last scrolled and now we are at the top
         * @param atBottomEdge boolean  true if we last scrolled and now we are at the bottom
         */
        void onEdgeStateChanged(boolean atTopEdge, boolean atBottomEdge);

        /**
         * Called when we've scrolled to the top of the view
         */
        void onTopReached();

        /**
         * Called when we've scrolled to the bottom of the view
         */
        void onBottomReached();

        /**
         * Called when we've changed the scroll position.
         */
        void onScrollChanged();
    }


    private RecyclerView              recyclerView         = null;
    private ScrollDeltaListener       scrollDeltaListener  = null;
    private ScrollEdgeCallback        edgeCallback         = null;
    /**
     * With notifyOnReverse, hitting an edge also checks the opposite edge.
     */
    private boolean                   notifyOnReverse      = false;
    private boolean                   scrollingUp          = false;
    /**
     * When an edge flag is false, reaching the first or last adapter position is enough. When it
     * is true, child positions are compared against the padding shifted by the thresholds.
     */
    private boolean                   bottomEdgeEnabled    = false;
    private boolean                   topEdgeEnabled       = false;
    private int                       topThreshold         = 0;
    private int                       bottomThreshold      = 0;
    /**
     * The last reported deltas; only changes of direction update them.
     */
    private int                       lastDx               = 0;
    private int                       lastDy               = 0;

    /**
     * Constructor
     *
     * @param stateListener Listener to notify when we hit the top or bottom of the recyclerview
     */
    public EndlessScrollListener(ScrollEdgeCallback stateListener) {
        this.edgeCallback = stateListener;
    }

    /**
     * Checks whether the list has reached its top edge.
     *
     * @param firstVisibleItem position of the first visible item
     */
    private boolean checkTopEdge(RecyclerView view, int firstVisibleItem) {
        // Handle differently based on how we want to handle edges.
        if (firstVisibleItem == 0) {
            if (!topEdgeEnabled) {
                edgeCallback.onTopReached();
                return true;
            } else {
                // COUNT is at least 1, because onScrollStateChanged returns early when the view
                // has no children.
                final int COUNT = view.getChildCount();
                View firstChild = view.getChildAt(0);
                View lastChild = view.getChildAt(COUNT - 1);
                int top = firstChild.getTop();
                int bottom = lastChild.getBottom();
                // The top counts as reached when the first child sits no higher than paddingTop -
                // topThreshold and the last child still extends below the bottom padding line less
                // bottomThreshold. Example: paddingTop 10 and topThreshold 5 require top >= 5.
                if (top >= (view.getPaddingTop() - this.topThreshold) &&
                        bottom > (view.getHeight() - view.getPaddingBottom() - bottomThreshold)) {
                    edgeCallback.onTopReached();
                    return true;
                } else {
                    // Position 0 is visible but the pixel test failed, so only the top-side state
                    // is reported.
                    edgeCallback.onEdgeStateChanged(true, false);
                }
            }
        }
        return false;
    }

    /**
     * Check to see if we have hit the top or bottom edge of the list using the Scroll state.
     *
     * @param state Current scroll state
     */
    @Override
    public void onScrollStateChanged(RecyclerView view, int state) {
        // Needs a callback, an adapter and at least one laid-out child. Edges are evaluated only
        // for LinearLayoutManager, and only when scrolling settles to idle.
        if (edgeCallback != null && (view.getAdapter() != null && view.getChildCount() > 0)) {
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                RecyclerView.Adapter adapter = view.getAdapter();

                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // The edge in the scroll direction is checked first. When it hits, the other
                    // edge is checked only with notifyOnReverse.
                    if (!scrollingUp) {
                        if (checkBottomEdge(view, lastVisibleItem, adapter.getItemCount())) {
                            if (notifyOnReverse) checkTopEdge(view, firstVisibleItem);
                            return;
                        } else if (checkTopEdge(view, firstVisibleItem)) return;
                    } else {
                        if (checkTopEdge(view, firstVisibleItem)) {
                            if (notifyOnReverse)
                                checkBottomEdge(view, lastVisibleItem, adapter.getItemCount());
                            return;
                        } else if (checkBottomEdge(view, lastVisibleItem, adapter.getItemCount())) return;
                    }
                }
            }
            // Reached for non-idle states and whenever no check returned true, including right
            // after a check reported a partial edge state.
            edgeCallback.onEdgeStateChanged(false, false);
        }
    }

    /**
     * Checks whether the list has reached its bottom edge.
     *
     * @param lastVisibleItem position of the last visible item
     * @param totalItemCount  number of items in the adapter
     */
    private boolean checkBottomEdge(RecyclerView view, int lastVisibleItem, int totalItemCount) {
        // If we DO indeed hit the bottom, call our listener's method to notify.
        if (lastVisibleItem + 1 == totalItemCount) {
            // lastVisibleItem + 1 == totalItemCount means the last adapter item is on screen.
            if (!bottomEdgeEnabled) {
                edgeCallback.onBottomReached();
                return true;
            } else {
                View lastChild = view.getChildAt(view.getChildCount() - 1);
                View firstChild = view.getChildAt(0);
                int top = firstChild.getTop();
                int bottom = lastChild.getBottom();
                // Example: height 1000, paddingBottom 20 and bottomThreshold 10 give adjBottom
                // 990. The last child must end at or above 990 while the first child starts above
                // paddingTop + topThreshold.
                int adjBottom = view.getHeight() - view.getPaddingBottom() + bottomThreshold;
                int adjTop = view.getPaddingTop() + topThreshold;
                if (bottom <= adjBottom && top < adjTop) {
                    edgeCallback.onBottomReached();
                    return true;
                } else {
                    edgeCallback.onEdgeStateChanged(false, true);
                }
            }
        }
        return false;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Deltas reach the listener only on a change of direction along a single axis, and
        // diagonal moves are ignored. (0, 0) is always passed on without updating the last values.
        if (scrollDeltaListener != null) {
            if (dx == 0 && dy == 0) {
                scrollDeltaListener.onScrollDelta(0, 0);
            } else if (dx == 0) {
                // process dY
                if ((dy > 0) != (lastDy > 0)) {
                    // Example, starting from lastDy 0: dy 5 is reported, then 8 and 3 are not,
                    // then -4 is. A first move of -4 is not reported, because both signs read as
                    // not positive.
                    this.lastDx = dx;
                    this.lastDy = dy;
                    scrollDeltaListener.onScrollDelta(dx, dy);

                }
            } else if (dy == 0) {
                // process dX
                if ((dx > 0) != (lastDx > 0)) {
                    this.lastDx = dx;
                    this.lastDy = dy;
                    scrollDeltaListener.onScrollDelta(dx, dy);
                }
            }
        }

        // Only vertical movement counts as a scroll change.
        if (edgeCallback != null && Math.abs(dy) > 0) {
            edgeCallback.onScrollChanged();
        }
    }
}
