package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ResIds;

/**
 * Same setters as MinePublicItemView, but setItemNotify, setItemNotifyOnClickListener and setTips
 * do nothing here.
 */
public class MineMedalItemView extends RelativeLayout
{
  private ImageView itemIconView;
  private TextView itemTitleView;

  public MineMedalItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public void setItem(int paramInt, String paramString)
  {
    setItemIcon(paramInt);
    setItemTitle(paramString);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // setItem and the other setters need these lookups, so they may only be called after
    // inflation.
    this.itemIconView = ((ImageView)findViewById(ResIds.itemIcon));
    this.itemTitleView = ((TextView)findViewById(ResIds.itemTitle));
  }

  public void setItemIcon(int paramInt)
  {
    this.itemIconView.setImageResource(paramInt);
  }

  public void setItemNotify(String paramString)
  {
  }

  public void setItemNotifyOnClickListener(View.OnClickListener paramOnClickListener)
  {
  }

  public void setItemTitle(String paramString)
  {
    this.itemTitleView.setText(paramString);
  }

  public void setTips(boolean paramBoolean)
  {
  }
}
