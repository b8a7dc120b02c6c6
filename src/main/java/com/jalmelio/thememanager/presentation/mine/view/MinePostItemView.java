/*
 * Card view for one post. bindEntity parses the card entity's JSON data into a PostCardPOJO with
 * the inherited gson and passes it to bindPost. bindPost fills title, time and description, and
 * makes the whole card clickable when the post has a target and a listener is set.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.mine.pojo.PostCardPOJO;
import com.jalmelio.thememanager.utils.TimeFormatter;

public class MinePostItemView extends CardView
{
  private TextView descView;
  private TextView timeView;
  private TextView titleView;

  public MinePostItemView(Context context)
  {
    this(context, null);
  }

  public MinePostItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.titleView = ((TextView)findViewById(ResIds.tv_title));
    this.timeView = ((TextView)findViewById(ResIds.tv_time));
    this.descView = ((TextView)findViewById(ResIds.tv_desc));
  }

  @Override
  public boolean bindEntity(CardEntity entity)
  {
    return bindPost(this.gson.fromJson(entity.data, PostCardPOJO.class));
  }

  public boolean bindPost(PostCardPOJO post)
  {
    // Each field is set only when present, so a view bound twice keeps the earlier text for any
    // field the new post lacks. The title is parsed as HTML, so markup in it is shown styled.
    if (post.title != null)
      this.titleView.setText(Html.fromHtml(post.title));
    // A ctime of 0 counts as absent and leaves the time text unchanged.
    if (post.ctime != 0)
      this.timeView.setText(TimeFormatter.format(post.ctime));
    if (!TextUtils.isEmpty(post.desc))
      this.descView.setText(post.desc);
    // No listener is set, and none is cleared, when the target is unavailable or the card has no
    // listener.
    if ((post.isTargetAvailable()) && (this.listener != null))
      setOnClickListener(new PostCardClickListener(this, post));
    // Reports success for every post, whatever was filled in.
    return true;
  }
}
