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

  public MinePublicItemView(Context paramContext, AttributeSet paramAttributeSet)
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
    // The setters below use these views and need onFinishInflate to have run.
    this.itemIconView = ((ImageView)findViewById(ResIds.itemIcon));
    this.itemTitleView = ((TextView)findViewById(ResIds.itemTitle));
    this.itemNotifyView = ((TextView)findViewById(ResIds.itemNotify));
    this.tipsView = ((TextView)findViewById(ResIds.tips));
  }

  public void setItemIcon(int paramInt)
  {
    this.itemIconView.setImageResource(paramInt);
  }

  /**
   * Null or empty text hides the notify view and clears its text. Any other text shows it.
   */
  public void setItemNotify(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      this.itemNotifyView.setText(paramString);
      this.itemNotifyView.setVisibility(View.VISIBLE);
      return;
    }else{
        this.itemNotifyView.setText("");
        this.itemNotifyView.setVisibility(View.GONE);
    }
  }

  public void setItemNotifyOnClickListener(View.OnClickListener paramOnClickListener)
  {
    this.itemNotifyView.setOnClickListener(paramOnClickListener);
  }

  public void setItemTitle(String paramString)
  {
    this.itemTitleView.setText(paramString);
  }

  /**
   * true shows the tips marker; false removes it from the layout.
   */
  public void setTips(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.tipsView.setVisibility(View.VISIBLE);
      return;
    }else{
        this.tipsView.setVisibility(View.GONE);
    }
  }
}
