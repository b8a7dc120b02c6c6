/*
 * Row view for one theme in the one-column list. setData fills the title, status, date and
 * counters and rebuilds a two-image grid from the item's two covers. onFinishInflate must run
 * before setData or onMeasure, since both use the child views it looks up. Each measure pass lays
 * the grid images out in two equal columns, filling rows left to right, with layout params rebuilt
 * from the current width.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.utils.TimeFormatter;

public class ThemeListItemView extends CardView {

    // 题目
    private TextView titleView;

    // 状态
    private TextView statusView;

    // 下载数
    private TextView downNumDayView;

    // 下载数图标
    private ImageView downNumDayIconView;

    // 图片列表
    private GridLayout imageListView;

    // 创建时间
    private TextView createTimeView;

    // 喜欢
    private TextView favView;

    // 评论数
    private TextView messageView;

    // 上下文
    private Context context;

    public ThemeListItemView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 题目
        this.titleView = (TextView) this.findViewById(ResIds.itemTitle);
        // 状态
        this.statusView = (TextView) this.findViewById(ResIds.itemStatus);
        // 下载数
        this.downNumDayView = (TextView) this.findViewById(ResIds.itemDownNumDay);
        // 下载图标
        this.downNumDayIconView = (ImageView) this.findViewById(ResIds.itemDownNumDayIcon);
        // 图片列表
        this.imageListView = (GridLayout) this.findViewById(ResIds.imageList);
        // 创建时间
        this.createTimeView = (TextView) this.findViewById(ResIds.itemCreateTime);
        // 喜欢
        this.favView = (TextView) this.findViewById(ResIds.itemFav);
        // 评论数
        this.messageView = (TextView) this.findViewById(ResIds.itemMessage);
    }

    public ThemeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = this.imageListView.getChildCount();
        this.imageListView.setColumnCount(2);
        // The usable width is the spec size minus horizontal padding, split between two columns.
        // Example: 720 with 20 padding on each side gives 680, so each image is 340 wide.
        int wSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        float itemWidth = (float) wSize / 2;
        int col = 0;
        int row = 0;
        for (int i = 0; i < count; i++) {
            UniversalImageView child = (UniversalImageView) this.imageListView.getChildAt(i);
            TargetAbleImagePOJO data = (TargetAbleImagePOJO) child.getTag();
            // Wraps after two columns: child 0 goes to row 0 column 0, child 1 to row 0 column 1,
            // child 2 to row 1 column 0.
            if (col + 1 > 2) {
                col = 0;
                row++;
            }
            double span = 1;
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            // 设置宽度
            layoutParams.width = (int) itemWidth * (int) span;
            layoutParams.columnSpec = GridLayout.spec(col, (int) span);
            layoutParams.rowSpec = GridLayout.spec(row, 1);
            // Params are replaced on every pass, before the parent measure, so the grid measures
            // with the new widths.
            child.setLayoutParams(layoutParams);
            col += span;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(ThemesListPOJO.ThemeListItem data) {

        // 题目
        this.titleView.setText(data.title);

        // 状态
        if (data.status != 0) {
            this.statusView.setText("（审核中）");
            this.statusView.setVisibility(View.VISIBLE);
        } else if (data.isShare == 0) {
            this.statusView.setText("（未公开）");
        } else {
            this.statusView.setText("");
        }

        // 创建时间
        String createTime = TimeFormatter.format(data.ctime);
        this.createTimeView.setText(createTime);

        // 下载数
        if (data.downnumday > 0) {
            this.downNumDayIconView.setVisibility(View.VISIBLE);
            this.downNumDayView.setVisibility(View.VISIBLE);
            this.downNumDayView.setText("" + data.downnumday);
        } else {
            this.downNumDayIconView.setVisibility(View.GONE);
            this.downNumDayView.setVisibility(View.GONE);
        }

        // 喜欢
        if (data.favoriteNum > 0) {
            this.favView.setText("" + data.favoriteNum);
            this.favView.setVisibility(View.VISIBLE);
        } else {
            this.favView.setVisibility(View.GONE);
        }

        // 消息
        if (data.cmtNum > 0) {
            this.messageView.setText("" + data.cmtNum);
            this.messageView.setVisibility(View.VISIBLE);
        } else {
            this.messageView.setVisibility(View.GONE);
        }

        // 图片列表
        this.imageListView.removeAllViews();
        UniversalImageView cover1 = (UniversalImageView) LayoutInflater.from(this.context).inflate(
                LayoutRes.tm_card_grid_image_item, null);
        cover1.setData(data.cover1);
        this.imageListView.addView(cover1);
        UniversalImageView cover2 = (UniversalImageView) LayoutInflater.from(this.context).inflate(
                LayoutRes.tm_card_grid_image_item, null);
        cover2.setData(data.cover2);
        this.imageListView.addView(cover2);
        // Without an available target the new images get no click listener.
        if (data.isTargetAvailable()) {
            ThemeItemClickListener listener = new ThemeItemClickListener(this, data);
            cover1.setOnClickListener(listener);
            cover2.setOnClickListener(listener);
        }
    }

}
