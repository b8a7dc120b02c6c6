/*
 * Sets spacing around RecyclerView card children and draws a list divider under plain cards.
 * getItemOffsets sorts each child by its view class. Empty cards get nothing, other card views get
 * a bottom inset the height of the theme's list divider in vertical mode, and image cards or image
 * views in a grid get gutters chosen by span index and span size. drawVertical paints the same
 * divider just below the card's bottom margin. firstRowCount is shared state: it is measured when
 * position 0 is laid out and then decides which items get a top gap.
 */
package com.jalmelio.thememanager.presentation.common.view.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.card.view.CardHeaderView;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.card.view.CardViewImageDesc;
import com.jalmelio.thememanager.presentation.card.view.CardViewText;
import com.jalmelio.thememanager.presentation.card.view.EmptyCardView;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;
import com.jalmelio.thememanager.utils.DisplayUtils;

public class CardItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Single-entry attribute list, so obtainStyledAttributes returns the theme's list divider
     * drawable at index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Gutter width in pixels for grid items: outer edges get the full value and inner edges half
     * of it.
     */
    private int spacing;
    private int spanCount;

    /**
     * Number of items in the first grid row; positions below it get a top gap of spacing / 2.
     * Starts at 1 and is recomputed when position 0 is an image item at span index 0 with
     * spanCount above 1.
     */
    private int firstRowCount = 1;

    private int cellWidth ;

    /**
     * Inset applied to both ends of every drawn divider.
     */
    private int sideMargin = DisplayUtils.dpToPx(10.0F);

    private Drawable divider;
    /**
     * 0 for horizontal or 1 for vertical; divider insets and drawing happen only for 1.
     */
    private int orientation;

    // 0: horizontal, 1: vertical
    public void setOrientation(int orientation) {
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * spanCount must be non-zero because it divides spacing, and setOrientation throws
     * IllegalArgumentException for any orientation other than 0 or 1.
     */
    public CardItemDecoration(Context context, int orientation, int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        cellWidth = spacing / spanCount;
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        array.recycle();
        setOrientation(orientation);

    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            drawVertical(c, parent);
        }
    }

    /**
     * Draws for each CardView child that is not a header, image-description or text card, spanning
     * from sideMargin to width minus sideMargin. Example: a 1080-pixel-wide list with a 30-pixel
     * margin gives bounds 30 to 1050, with the height of the divider drawable.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = sideMargin;
        final int right = parent.getWidth() - sideMargin;

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);


            if (child instanceof CardView && !(child instanceof CardHeaderView || child instanceof CardViewImageDesc || child instanceof CardViewText)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Empty cards get no offsets from this decoration.
        if (view instanceof EmptyCardView) {
            return;
        }

        if (view instanceof CardView
                && !(view instanceof CardViewImageDesc)) {

            {
                // Reserves room below the card for the divider height; in horizontal mode no
                // offset is set.
                if (orientation == 1)
                    outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }

        } else if (view instanceof CardViewImageDesc || view instanceof UniversalImageView) {// 图片显示时的间距处理
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = lp.getViewLayoutPosition();

            int spanSize = 1;
            int index = 0;

            // Without grid layout params, spanSize stays 1 and index 0, so the item is treated as
            // a one-span cell in the left column.
            if (lp instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams gridLp = ((GridLayoutManager.LayoutParams) lp);
                spanSize = gridLp.getSpanSize();
                index = gridLp.getSpanIndex();
                android.util.Log.i("MX", "100" + "spanSize" + spanSize + "index" + index + "");

                if (index == 0) {


                    // Walks forward through the span lookup from position 0 until the next item
                    // would start a new row (span index 0) or the adapter ends; the number of
                    // steps is the first row's size. Example: spanCount 3 with span indexes 0, 1,
                    // 2, 0 for positions 0 to 3 counts 1, 2, 3 and stops, so firstRowCount becomes
                    // 3.
                    if (spanCount > 1&&position == 0) {
                        // count the items that fall into the first span group
                        int count = 0;
                        int walkPosition = position;
                        while (true) {
                            int nextSpanIndex;
                            count++;

                            if (walkPosition < state.getItemCount() - 1) {
                                // Requires the parent's layout manager to be an
                                // NpaGridLayoutManager; any other type throws ClassCastException
                                // here.
                                NpaGridLayoutManager layoutManager  = (NpaGridLayoutManager)   parent.getLayoutManager();
                                nextSpanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(walkPosition + 1, spanCount);
                                walkPosition = walkPosition + 1;
                            } else
                                nextSpanIndex = 0;

                            if (nextSpanIndex == 0)
                                break;
                        }
                        if (position == 0)
                            firstRowCount = count;
                    }
                }
            }


        // Span indexes above 2 fall through this block without an offset.
        if (spanSize >= 1 && index >= 0 && spanSize <= spanCount) {

                int half = spacing / 2;

                int top = 0;

                // First-row items get a half gap on top; every handled item gets a half gap at the
                // bottom.
                if (position < firstRowCount) top = spacing / 2;
                // Left column: full spacing on the left, and the right inset depends on how many
                // spans the item covers. Example with spacing 20: a 3-span item gets 20 and 20, a
                // 2-span item 20 and 10, a 1-span item 20 and 0.
                if (index == 0) {
                    if (spanSize == 3) {
                        outRect.set(spacing, top, spacing, half);

                    } else if (spanSize == 2) {
                        outRect.set(spacing, top, spacing / 2, half);
                    } else
                        outRect.set(spacing, top, 0, half);
                    return;

                } else if (index == 1) {
                    // Middle column: half spacing on the left, and full spacing on the right when
                    // covering two spans reaches the right edge.
                    if (spanSize == 2)
                        outRect.set(spacing / 2, top, spacing, half);
                    else
                        outRect.set(spacing / 2, top, spacing / 2, half);
                    return;

                } else if (index == 2) {
                    // Right column: no left inset and full spacing on the right.
                    outRect.set(0, top, spacing, half);
                    return;

                }
            }

        }
    }
}
