/*
 * One grade or task row built in code. The constructor inflates the item layout into this
 * RelativeLayout, sets a 55dp minimum height and caches the three texts and the divider.
 * setTextViewText copies a GradeTaskInfoPOJO's name, time and desc into them, and hideDivider
 * removes the divider, for example on a last row.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.mine.pojo.GradeTaskInfoPOJO;
import com.jalmelio.thememanager.utils.DisplayUtils;

public class GradeTaskItemView extends RelativeLayout {

    public TextView titleText;

    public TextView timeText;

    public TextView gradeText;

    private ImageView dividerImage;

    public GradeTaskItemView(Context context, boolean disableArrow) {
        super(context);
        initViews(disableArrow);
    }

    private void initViews(boolean disableArrow) {
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // the lookups below find them.
        inflate(getContext(), LayoutRes.tm_mine_grademore_item, this);

        setMinimumHeight(DisplayUtils.dpToPx(55.0F));
        titleText = (TextView) findViewById(ResIds.mine_task_item_title_text);
        timeText = (TextView) findViewById(ResIds.mine_task_item_time);
        gradeText = (TextView) findViewById(ResIds.mine_task_item_grade);
        dividerImage = (ImageView) findViewById(ResIds.mine_task_item_devide_img);

    }

    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * TextView shows a null value as empty text, so a null field clears that line.
     */
    public void setTextViewText(GradeTaskInfoPOJO pojo) {
        titleText.setText(pojo.name);
        timeText.setText(pojo.time);
        gradeText.setText(pojo.desc);
    }

    public void hideDivider() {
        // GONE removes the divider's space as well, unlike INVISIBLE.
        dividerImage.setVisibility(GONE);
    }

}
