/*
 * A horizontal scroller that creates its own single LinearLayout row in the constructor. addItem
 * appends item views and tags each item's node icon with its index. Passing a tagged view to
 * scrollToCenter or setClickedTag looks up the child by that index and smooth-scrolls so the
 * child's left edge lands at mid-screen. Both methods compute the same target.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import com.jalmelio.thememanager.utils.DisplayUtils;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.config.ResIds;


public class CenterShowHorizontalScrollView extends HorizontalScrollView {

    private int scrollOffsetX = 0;

    private int scrollOffsetY = 0;

    /**
     * Kept so the scroll methods can look up the screen width.
     */
    private Context context;

    /**
     * The only direct child. HorizontalScrollView accepts just one, so items must be added through
     * addItem or getLinear rather than addView on this view.
     */
    private LinearLayout contentLayout;

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        //实例化contentLayout，并设置剧中和横向布局
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);

        // A WRAP_CONTENT width lets the row grow past the screen so it can scroll. MATCH_PARENT
        // height with vertical gravity keeps the items vertically centred.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        //将contentLayout直接添加到HorizontalScrollView中
        this.addView(contentLayout,layoutParams);
    }

    /**
     * 点击后使其剧中
     */
    public void scrollToCenter(View view) {
        Log.i("double", "onClickedTag========mm============");
        // Views without the position tag are ignored.
        if (view.getTag(ResIds.itemcenter_position)!=null) {
            Log.i("double", "onClickedTag========nn============");
            int position = (int) view.getTag(ResIds.itemcenter_position);
            // Precondition: the tag must be a valid child index in contentLayout.
            View screen = contentLayout.getChildAt(position);
            int screenWidth = DisplayUtils.getScreenWidth(context);
            // Example: left 900 on a 1080-wide screen gives 900 - 540 = 360. This is an absolute
            // scroll that brings the item's left edge, where its node icon sits, to mid-screen.
            int scrollX = screen.getLeft() - screenWidth / 2;
            // smoothScrollTo clamps to the scrollable range, so negative targets for items near
            // the start end at 0.
            smoothScrollTo(scrollX, 0);
        }
    }

    ;

    public LinearLayout getLinear() {
        return contentLayout;
    }

    ;

    /**
     * 点击后使其剧中
     */
    public void setClickedTag(View view) {
        Log.i("double", "onClickedTag========mm============");
        if (view.getTag(ResIds.itemcenter_position)!=null) {
            Log.i("double", "onClickedTag========nn============");
            int tagIndex = (int) view.getTag(ResIds.itemcenter_position);
            View selectView = contentLayout.getChildAt(tagIndex);
            int screenWidth = DisplayUtils.getScreenWidth(context);
            // Same formula as scrollToCenter. For example, left 300 on a 1080-wide screen gives
            // -240, which is clamped to a scroll of 0.
            int scrollX = selectView.getLeft() - screenWidth / 2;
            // smoothScrollTo is absolute, so the result does not depend on the current scroll.
            smoothScrollTo(scrollX, 0);
        }
    }

    ;

    /**
     * position must be the index this view will take, that is the current child count, because the
     * scroll methods find the child by this tag. The item layout must contain the jiedianIcon
     * view.
     */
    public void addItem(View view, int position) {
        ImageView imageView = (ImageView) view.findViewById(ResIds.jiedianIcon);
        imageView.setTag(ResIds.itemcenter_position, position);
        contentLayout.addView(view);
    }

}
