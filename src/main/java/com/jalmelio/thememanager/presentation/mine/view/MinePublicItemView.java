/*
 * Settings-style row with an icon, a title, an optional notify text and a tips marker. Child views
 * are found in onFinishInflate, so the view must be inflated from XML before any setter is called.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ResIds;

public class MinePublicItemView extends RelativeLayout
{
    private ImageView itemIconView;
    private TextView itemTitleView;
    private TextView itemNotifyView;
    private TextView tipsView;

  public MinePublicItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * Sets icon and title together; notify text and tips stay as they were.
   */
  public void setItem(int iconResId, String title)
  {
    setItemIcon(iconResId);
    setItemTitle(title);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.itemIconView = ((ImageView)findViewById(ResIds.itemIcon));
    this.itemTitleView = ((TextView)findViewById(ResIds.itemTitle));
    this.itemNotifyView = ((TextView)findViewById(ResIds.itemNotify));
    this.tipsView = ((TextView)findViewById(ResIds.tips));
  }

  public void setItemIcon(int iconResId)
  {
    this.itemIconView.setImageResource(iconResId);
  }

  /**
   * Empty or null text clears the notify view and sets it to GONE, so it takes no space. Any other
   * text is shown.
   */
  public void setItemNotify(String text)
  {
    if (!TextUtils.isEmpty(text))
    {
      this.itemNotifyView.setText(text);
      this.itemNotifyView.setVisibility(View.VISIBLE);
      return;
    }else{
        this.itemNotifyView.setText("");
        this.itemNotifyView.setVisibility(View.GONE);
    }
  }

  /**
   * The listener is attached to the notify text only, not to the whole row.
   */
  public void setItemNotifyOnClickListener(View.OnClickListener listener)
  {
    this.itemNotifyView.setOnClickListener(listener);
  }

  public void setItemTitle(String title)
  {
    this.itemTitleView.setText(title);
  }

  public void setTips(boolean show)
  {
    // A hidden tips marker uses GONE, so it takes no layout space.
    if (show)
    {
      this.tipsView.setVisibility(View.VISIBLE);
      return;
    }else{
        this.tipsView.setVisibility(View.GONE);
    }
  }
}
