/*
 * Task row that builds itself in code: each constructor inflates the task layout into this view,
 * so it works when created directly or from XML. setData fills the title, description and progress
 * text. setTaskStatus switches the progress badge between two colour and background pairs.
 * hideDivider removes the divider line.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ColorIds;
import app.config.DrawableIds;
import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.utils.DisplayUtils;

public class MineTaskToDoItemView extends RelativeLayout
{
  private TextView desView;
  private ImageView dividerView;
  private TextView processView;
  private TextView titleView;

  public MineTaskToDoItemView(Context context)
  {
    super(context);
    initViews();
  }

  private void initViews()
  {
    // Inflating with this as the root makes the layout's views children of this RelativeLayout
    // before the lookups below.
    View.inflate(getContext(), LayoutRes.tm_mine_task_todo_item, this);
    setMinimumHeight(DisplayUtils.dpToPx(55.0F));
    this.titleView = ((TextView)findViewById(ResIds.tv_mine_task_item_title));
    this.desView = ((TextView)findViewById(ResIds.tv_mine_task_item_des));
    this.processView = ((TextView)findViewById(ResIds.tv_mine_task_item_process));
    this.dividerView = ((ImageView)findViewById(ResIds.tv_mine_task_item_divider_line));
  }

  /**
   * Texts are set as given; the progress text appears in the badge that setTaskStatus styles.
   */
  public void setData(String title, String desc, String progress)
  {
    this.titleView.setText(title);
    this.desView.setText(desc);
    this.processView.setText(progress);
  }

  public void setTaskStatus(boolean finished)
  {
    // The finished branch uses the colour resource named tm_mine_growth_uncomplete together with
    // the finish background.
    if (finished)
    {
      this.processView.setTextColor(getResources().getColor(ColorIds.tm_mine_growth_uncomplete));
      this.processView.setBackgroundResource(DrawableIds.tm_mine_main_growth_task_finish_btn);
      return;
    }else{
        this.processView.setTextColor(getResources().getColor(ColorIds.tm_mine_main_taskoval_textcolor));
        this.processView.setBackgroundResource(DrawableIds.tm_mine_main_growth_taskbtn);
    }
  }

  /**
   * Inflates the same layout as the one-argument constructor, so XML use also adds the layout's
   * views as children.
   */
  public MineTaskToDoItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews();
  }

  public void hideDivider()
  {
    // GONE removes the divider from layout, and no method in this class makes it visible again.
    this.dividerView.setVisibility(View.GONE);
  }
}
