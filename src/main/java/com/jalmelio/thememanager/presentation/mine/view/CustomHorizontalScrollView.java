/*
 * A horizontal scroller whose row comes from the inflated layout: onFinishInflate finds the
 * LinearLayout with id ll_show. addItem tags each item's node icon with its index. scrollToCenter
 * or setClickedTag then smooth-scrolls so that child's left edge sits 20dp left of the screen
 * centre.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import com.jalmelio.thememanager.utils.DisplayUtils;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.config.ResIds;


public class CustomHorizontalScrollView extends HorizontalScrollView {

    private Context context;
    /**
     * Null until onFinishInflate has run, so addItem and the scroll methods need the view to be
     * inflated from XML with the ll_show row inside.
     */
    private LinearLayout contentLayout;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    /**
     * 点击后使其剧中
     */
    public void scrollToCenter(View view) {
        if (view.getTag(ResIds.itemcenter_position)!=null) {
            int position = (int) view.getTag(ResIds.itemcenter_position);
            View screen = contentLayout.getChildAt(position);
            int screenWidth = DisplayUtils.getScreenWidth(context);
            // For example, left 900 on a 1080 px screen at a density of 3 (20dp = 60 px) gives 900
            // - 540 + 60 = 420. The left edge is then drawn at 480 px, 60 px left of centre.
            int scrollX = screen.getLeft() - screenWidth / 2 + DisplayUtils.dip2px(context,20);
            smoothScrollTo(scrollX, 0);
        }
    }

    ;

    public LinearLayout getLinear() {
        return contentLayout;
    }

    ;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById searches this view and its descendants, so the row must carry this id.
        contentLayout = (LinearLayout) findViewById(ResIds.ll_show);
    }

    /**
     * 点击后使其剧中
     */
    public void setClickedTag(View view) {
        if (view.getTag(ResIds.itemcenter_position)!=null) {
            int tagIndex = (int) view.getTag(ResIds.itemcenter_position);
            View selectView = contentLayout.getChildAt(tagIndex);
            int screenWidth = DisplayUtils.getScreenWidth(context);
            int scrollX = selectView.getLeft() - screenWidth / 2 + DisplayUtils.dip2px(context,20);
            // This is an absolute scroll, so the offset is used as the target rather than added
            // to the current position.
            smoothScrollTo(scrollX, 0);
        }
    }

    ;

    /**
     * As with the other scroller, position must equal the index the view takes in contentLayout,
     * and the item layout must contain jiedianIcon.
     */
    public void addItem(View view, int position) {
        ImageView imageView = (ImageView) view.findViewById(ResIds.jiedianIcon);
        imageView.setTag(ResIds.itemcenter_position, position);
        contentLayout.addView(view);
    }
}
