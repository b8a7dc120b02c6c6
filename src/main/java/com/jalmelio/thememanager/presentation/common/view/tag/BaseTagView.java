/*
 * Lays out child views left to right in rows, like a flow of tags, and moves a child to a new row
 * when its right edge would reach the view's width. onMeasure measures every child with no size
 * limit, computes each child's rectangle and stores it in childBounds. onLayout then places
 * children only from that table, so a measure pass must come before layout. measureLeftOffset
 * gives each horizontal position from widths already measured in the same pass. With oneLine set,
 * measuring stops at the first child that lands below the first row.
 */
package com.jalmelio.thememanager.presentation.common.view.tag;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Hashtable;

public class BaseTagView extends ViewGroup {

    /**
     * Pixel rectangle of one child in this view's coordinates, as computed while measuring.
     */
    private class ChildBounds {

        int left;

        int top;

        int right;

        int bottom;
    }

    /**
     * Filled in onMeasure and read in onLayout. Entries are cleared at the start of each measure
     * pass, so a child skipped in that pass has no bounds.
     */
    Hashtable<View, ChildBounds> childBounds = new Hashtable<View, ChildBounds>();

    int rightBound;

    int topRow;

    int leftBound;

    int bottomRow;

    /**
     * Size part of the latest width spec. measureLeftOffset reads it to pick the gap between tags,
     * so it must be set before that call.
     */
    int measuredWidthLimit;

    boolean oneLine = false;

    public BaseTagView(Context context) {
        super(context);
    }

    public BaseTagView(Context context, int attrs, int defStyleAttr) {
        super(context);
    }

    public BaseTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the left edge of the child at index child, which is at position thisRow in its row,
     * by recursing to the previous child. The first child in a row gets the left padding; any
     * other gets the previous left edge plus the previous measured width plus the gap. Example:
     * padding 10, widths 100 and 50, limit under 720 so the gap is 8; the third child in the row
     * gets 10+100+8+50+8 = 176. Every earlier child must already be measured.
     */
    public int measureLeftOffset(int thisRow, int child) {
        // 当控件宽度不小于720的时候间距更大
        int gap = (thisRow > 0 ? measuredWidthLimit >= 720 ? 14 : 8 : 0);
        if (thisRow > 0) {
            // leftOffset为前一个元素的右边缘值
            int leftOffset = measureLeftOffset(thisRow - 1, child - 1)
                    + getChildAt(child - 1).getMeasuredWidth() + gap;
            return leftOffset;
        } else
            return getPaddingLeft();// 第一个元素
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children are measured with an unspecified spec, so this 1x1 size is not consulted while
        // measuring.
        return new LayoutParams(1, 1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();// 元素的数量
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);// 遍历子VIEW，对每一个VIEW进行设置显示位置
            //每个view的位置信息
            ChildBounds bounds = childBounds.get(child);
            if (bounds == null) {
                // Skipped in the last measure pass: collapsed so it is not left at its old place.
                child.layout(0, 0, 0, 0);
                continue;
            }
            if (oneLine) {
                // In one-line mode a child is placed only if its top is within its own height and
                // its right edge fits inside the measured width. Otherwise this pass does not move
                // it.
                if (bounds.top <= child.getMeasuredHeight() && bounds.right <= getMeasuredWidth()) {
                    // 为每个view设置位置
                    child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
                }
            } else {
                child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Screen width in pixels, not this view's width; it picks the vertical spacing below.
        int widtmetrics = Resources.getSystem().getDisplayMetrics().widthPixels;
        measuredWidthLimit = MeasureSpec.getSize(widthMeasureSpec); // 获取宽度
        int count = getChildCount();// 元素的数量
        // Cleared first, so children that a break below skips keep no stale bounds.
        childBounds.clear();
        int w = 0;
        leftBound = 0;
        rightBound = 0;
        // topRow is the baseline of the current row: 5, or 9 when the screen is wider than 720.
        topRow = 5;
        bottomRow = 0;
        // 当手机的宽度大于720的时候
        if (widtmetrics > 720) {
            topRow = 9;
        }
        int wLine = 0;
        int rowOffset = 0;
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);// 遍历子VIEW，对每一个VIEW进行显示时候的大小设置
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED); // UNSPECIFIED:不需要精确大小
            // 获取子VIEW测量后的宽度和高度
            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            w += childw;
            ChildBounds bounds = new ChildBounds();// 设置每个位置信息
            // i - rowOffset is the child's position within its row, because rowOffset holds the
            // index of the row's first child.
            leftBound = measureLeftOffset(i - rowOffset, i);
            // 当手机的宽度不小于720的时候
            if (widtmetrics >= 720) {
                w += 14;
            }
            rightBound = leftBound + child.getMeasuredWidth();
            // Checked with >=, so a child ending exactly at the width also wraps. The row restarts
            // at this child, its left edge returns to the padding and the row height is reset.
            if (rightBound >= measuredWidthLimit) {
                // The new row's top is the previous row top plus that row's tallest child height,
                // plus 5, or plus 9 when the screen is at least 720 wide.
                int nextTop = wLine + rowHeight; // 元素完全超出范围的时候 换行
                leftBound = getPaddingLeft();
                rightBound = leftBound + child.getMeasuredWidth();
                // Example on a screen under 720: the first row's topRow is 5 and its tallest child
                // is 40, so the next topRow is 45 + 5 = 50 and children in that row get top 53.
                topRow = nextTop + 5;
                // 当手机的宽度不小于720的时候
                if (widtmetrics >= 720) {
                    nextTop += 9;
                    topRow = nextTop;
                }
                rowOffset = i;
                w = childw;
                rowHeight = 0;
            }
            // Tallest child in the current row; the next wrap adds it to place the following row.
            rowHeight = Math.max(rowHeight, childh);
            wLine = topRow;

            bounds.left = leftBound;
            // Children sit 3 px below the row baseline, or 9 px when the screen is wider than 720.
            // On a small screen the first row therefore starts at 5 + 3 = 8.
            bounds.top = wLine + 3;
            // 当手机的宽度大于720的时候上下间距改变
            if (widtmetrics > 720) {
                bounds.top = wLine + 9;
            }
            // 只显示一行时，超出第一行的元素不再计算
            if (oneLine) {
                // The break ends the loop, so this child and every later one get no bounds, and
                // onLayout collapses them.
                if (bounds.top > childh) {
                    break;
                }
            }
            // bottomRow ends as the bottom of the last stored child and becomes the measured
            // height; with no children it stays 0.
            bottomRow = bounds.top + child.getMeasuredHeight();

            bounds.right = rightBound;
            bounds.bottom = bottomRow;

            childBounds.put(child, bounds);
        }
        // 设置本身的显示的大小尺寸
        setMeasuredDimension(measuredWidthLimit, bottomRow);
    }

    //设置只显示一行
    public void setOneLine(boolean oneLine) {
        // Takes effect on the next measure and layout pass; this setter does not request one.
        this.oneLine = oneLine;
    }
}
