/*
 * A task row built in code. The constructor inflates the item layout, sets a 55dp minimum height
 * and caches the title, hint, arrow text, arrow image and divider. Callers fill the row with
 * setTitleAndHint and setArrowText and may hide the arrow or divider.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ColorIds;
import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.utils.DisplayUtils;

public class TaskItemView extends RelativeLayout {

    private TextView titleText;
    private TextView hintText;
    private TextView arrowText;
    private ImageView arrowImage;
    private ImageView dividerImage;

    public TaskItemView(Context context, boolean showArrow) {
        super(context);

        initViews(showArrow);
    }

    private void initViews(boolean showArrow) {
        // With this as the root, the layout's children become children of this view, so the
        // findViewById calls below resolve.
        inflate(getContext(), LayoutRes.tm_mine_task_item, this);

        setMinimumHeight(DisplayUtils.dpToPx(55.0F));
        titleText = (TextView) findViewById(ResIds.mine_task_item_title_text);
        hintText = (TextView) findViewById(ResIds.mine_task_item_hint_title_text);
        arrowText = (TextView) findViewById(ResIds.mine_task_item_arrow_text);
        arrowImage = (ImageView) findViewById(ResIds.mine_task_item_arrow_img);
        dividerImage = (ImageView) findViewById(ResIds.mine_task_item_devide_img);

        // The hint colour is the same either way. showArrow only decides whether the arrow image
        // is made INVISIBLE here, which keeps its space, whereas hideArrow uses GONE and frees it.
        if (showArrow) {
            hintText.setTextColor(getResources().getColor(ColorIds.tm_mine_growth_uncomplete));
            arrowImage.setVisibility(View.INVISIBLE);
        } else {
            hintText.setTextColor(getResources().getColor(ColorIds.tm_mine_growth_uncomplete));
        }
    }

    public void hideDivider() {
        dividerImage.setVisibility(GONE);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public void setArrowText(String text) {
        arrowText.setText(text);
    }

    /**
     * Sets both texts together, and a null value shows as empty text.
     */
    public void setTitleAndHint(String title, String hit) {
        titleText.setText(title);
        hintText.setText(hit);
    }

    public void hideArrow() {
        arrowImage.setVisibility(GONE);
    }

    public void reset() {

    }
}
