/*
 * Row view with an icon and a title. Its child views are looked up in onFinishInflate, so the
 * setters work only on a view inflated from XML.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ResIds;

public class MineMedalItemView extends RelativeLayout
{
  private ImageView itemIconView;
  private TextView itemTitleView;

  /**
   * Only the XML inflation constructor is provided.
   */
  public MineMedalItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * Sets the icon, then the title. Both need onFinishInflate to have run, or the fields are still
   * null.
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
  }

  public void setItemIcon(int iconResId)
  {
    this.itemIconView.setImageResource(iconResId);
  }

  public void setItemNotify(String text)
  {
  }

  public void setItemNotifyOnClickListener(View.OnClickListener listener)
  {
  }

  public void setItemTitle(String title)
  {
    this.itemTitleView.setText(title);
  }

  public void setTips(boolean show)
  {
  }
}
