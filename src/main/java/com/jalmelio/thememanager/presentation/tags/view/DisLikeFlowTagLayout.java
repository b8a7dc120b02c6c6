/*
 * Lays tags out in groups of five, each group forming two centred rows of two and then three tags,
 * stacked downward. onMeasure uses the same grouping to total row widths and heights when no exact
 * size is given. onLayout positions each child using the width that results. Checked handling is
 * inherited from FlowTagLayout.
 */
package com.jalmelio.thememanager.presentation.tags.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalmelio.thememanager.presentation.common.view.flowtag.FlowTagLayout;

public class DisLikeFlowTagLayout extends FlowTagLayout {

    public DisLikeFlowTagLayout(Context context) {
        super(context);
    }

    public DisLikeFlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisLikeFlowTagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Runs first so a size is set even when there are no children and the loop below never
        // runs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int lineWidth = 0;
        int width = 0;
        int lineHeight = 0;
        int height = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            childWidth += lp.leftMargin + lp.rightMargin;
            childHeight += lp.topMargin + lp.bottomMargin;

            // 每5个为一组，分两行排列（2个 + 3个）
            if (i % 5 + 3 == 5 || i % 5 == 0 && i != 0) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last child closes the final row, adding its width and height to the totals.
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
            // An EXACTLY spec keeps the given size; any other mode uses the summed content size.
            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                    heightMode == MeasureSpec.EXACTLY ? heightSize : height);

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int width = getWidth();
        int childCount = getChildCount();
        int currentLeft = 0;
        int currentTop = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Skipped children still count in i%5, so hiding one shifts its group's gaps.
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

                // The pair is placed so the two tags meet at the centre when they have equal
                // widths; e.g. width 1000, tag 200, no margins gives left 300, so the tags span
                // 300–500 and 500–700.
                if (i % 5 == 0) {
                    if (i != 0) {
                        // Rows advance by the current child's height plus margins, so this assumes
                        // tags of equal height.
                        currentTop += lp.topMargin + childHeight + lp.bottomMargin;
                    }
                    currentLeft = width / 2 - lp.rightMargin - lp.leftMargin - childWidth;
                } else if (i % 5 + 3 == 5) {
                    currentTop += lp.topMargin + childHeight + lp.bottomMargin;
                    // Centres the middle tag of three; e.g. width 1000, tag 200 gives left
                    // 1000/2-200-100=200, so the tags span 200–400, 400–600 and 600–800.
                    currentLeft = width / 2 - lp.rightMargin - lp.leftMargin - childWidth - childWidth / 2;
                }

                child.layout(currentLeft + lp.leftMargin, currentTop + lp.topMargin, currentLeft
                                + lp.rightMargin + childWidth + lp.leftMargin, currentTop + lp.bottomMargin + childHeight
                                + lp.topMargin
                );
                // Moves past this tag's full slot so the next tag in the row follows it.
                currentLeft += lp.leftMargin + childWidth + lp.rightMargin;

            }
        }
    }

    @Override
    public void setChildChecked(View v, boolean checked) {
        super.setChildChecked(v, checked);
    }
}
