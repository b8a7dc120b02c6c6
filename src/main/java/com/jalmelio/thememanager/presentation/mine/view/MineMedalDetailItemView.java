/*
 * Shows one medal's details inside MineMedalDetailActivity, which the constructor requires as the
 * context. onFinishInflate finds the child views and attaches the wear button's click listener.
 * bindData then sets visibility and text from the medal, from whether it belongs to the viewer and
 * from whether it is worn. Wearing goes through wearMedal, which checks connectivity before
 * subscribing MedalWearSubscriber to UserApi.wearMedal. wearedFlag holds the worn state that
 * reportWearClick and resetWearButton read or reset.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import com.jalmelio.thememanager.utils.NetworkUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.MipmapIds;
import app.config.ResIds;
import app.theme.api.UserApi;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalDetailActivity;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalItemInfoPOJO;

public class MineMedalDetailItemView extends RelativeLayout
{
  private TextView congratulationView;
  private TextView gradeDipView;
  private ImageView detailBgView;
  Button wearButton;
  /**
   * Cast from the constructor's context, so any other context type throws ClassCastException when
   * the view is created.
   */
  MineMedalDetailActivity activity;
  private UniversalImageView medalImageView;
  private TextView taskItemView;
  private TextView taskDateView;
  private RelativeLayout mainLayout;
  private TextView noGradeTipView;
  private TextView userCountView;

  public MineMedalDetailItemView(Context context)
  {
    this(context, null);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.congratulationView = ((TextView)findViewById(ResIds.congradulation));
    this.mainLayout = ((RelativeLayout)findViewById(ResIds.medalmainLayout));
    this.gradeDipView = ((TextView)findViewById(ResIds.grade_medaldip));
    this.noGradeTipView = ((TextView)findViewById(ResIds.tv_no_get_grade_tip));
    this.taskItemView = ((TextView)findViewById(ResIds.medal_taskitem));
    this.taskDateView = ((TextView)findViewById(ResIds.medal_taskdate));
    this.userCountView = ((TextView)findViewById(ResIds.tv_user_count));
    this.medalImageView = ((UniversalImageView)findViewById(ResIds.medal_main_tupian));
    this.wearButton = ((Button)findViewById(ResIds.btn_medal_wear));
    this.detailBgView = ((ImageView)findViewById(ResIds.medal_main_detailbg));
    // Attached once here; bindData changes only the button's tag, image and visibility.
    this.wearButton.setOnClickListener(new MedalWearClickListener(this));
  }

  public MineMedalDetailItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.activity = ((MineMedalDetailActivity)context);
  }

  final void reportWearClick()
  {
    // A from value equal to "medalWall" picks the achievements event name; an empty or different
    // value picks the medal list event. In both branches the event fires only while wearedFlag is
    // false, so clicks on a worn medal send nothing.
    if ((!TextUtils.isEmpty(this.activity.from)) && (this.activity.from.equals("medalWall")))
    {
      if (!this.wearedFlag)
      {
        MxStatisticsAgent.onEvent("TM_Achievements_WearMedal_CG");
        return;
      }
    }
    else
    {
      if (!this.wearedFlag)
      {
        MxStatisticsAgent.onEvent("TM_Medal_list_WearMedal_CG");
        return;
      }
    }
  }

  public void resetWearButton()
  {
    this.wearButton.setBackgroundResource(MipmapIds.tm_btn_wear_medal);
    // Restores the unworn image and flag but leaves the button's visibility unchanged.
    this.wearedFlag = false;
  }

  /**
   * True after bindData sees an obtained, worn medal; resetWearButton or a later bind clears it.
   */
  boolean wearedFlag = false;
  final void wearMedal(String type, String medalName, String wearKey, final boolean isWear)
  {
    // Offline, a short toast is shown and no request is sent.
    if (!NetworkUtils2.isConnected(this.activity))
    {
      Toast.makeText(this.activity, "无网络，请检查网络连接", Toast.LENGTH_SHORT).show();
      return;
    }

    // The subscriber receives this view, the requested state, wearKey, type and name. This method
    // uses wearKey only to pass it on.
    UserApi.wearMedal(type, medalName).subscribe(new MedalWearSubscriber(this,isWear,wearKey,type,medalName));
  }

  public void bindData(MedalItemInfoPOJO medal, boolean isMyself, boolean isWorn)
  {
    this.wearButton.setTag(medal);

    if (!TextUtils.isEmpty(medal.userCount))
      this.userCountView.setText(medal.userCount);
    else
      this.userCountView.setText("");
    // For the viewer's own medal, a non-empty time shows the wear button and an empty time shows
    // the congratulation text instead. Other users' medals show neither.
    if (isMyself)
    {
      if (!TextUtils.isEmpty(medal.time))
      {
        this.wearButton.setVisibility(View.VISIBLE);
        this.congratulationView.setVisibility(View.GONE);
      }else{
          this.wearButton.setVisibility(View.GONE);
          this.congratulationView.setVisibility(View.VISIBLE);
      }
    }
    else
    {
      this.wearButton.setVisibility(View.GONE);
      this.congratulationView.setVisibility(View.GONE);
    }

    // A non-empty time marks the medal as obtained and shows the date, main layout and rotating
    // background. Otherwise these become INVISIBLE and keep their space, the no-grade tip appears,
    // and the wear button is hidden even for the viewer.
    if (!TextUtils.isEmpty(medal.time))
    {
      this.mainLayout.setVisibility(View.VISIBLE);
      this.taskDateView.setVisibility(View.VISIBLE);
      this.noGradeTipView.setVisibility(View.GONE);
      this.detailBgView.setVisibility(View.VISIBLE);
      this.taskDateView.setText(medal.time);
      // isWorn matters only for obtained medals, where it picks the button image and sets
      // wearedFlag.
      if (isWorn)
      {
        this.wearButton.setBackgroundResource(MipmapIds.tm_btn_weared_medal);
        this.wearedFlag = true;
      }else{
          this.wearButton.setBackgroundResource(MipmapIds.tm_btn_wear_medal);
          this.wearedFlag = false;
      }
      // Each bind of an obtained medal attaches a new rotation.
      startIconRotation();
    }
    else
    {
      this.taskDateView.setVisibility(View.INVISIBLE);
      this.mainLayout.setVisibility(View.INVISIBLE);
      this.detailBgView.setVisibility(View.INVISIBLE);
      this.noGradeTipView.setVisibility(View.VISIBLE);
      this.wearButton.setVisibility(View.GONE);
    }

    // Name and description are set in both branches, and the same name text goes to both the title
    // and the tip.
    this.gradeDipView.setText(medal.name + "勋章");
    this.noGradeTipView.setText(medal.name + "勋章");
    this.taskItemView.setText(medal.desc);
    this.medalImageView.setImageNoBackGroundUrl(medal.icon);
  }

  public void startIconRotation()
  {
    // Pivots at 0.5 of the view's own width and height, so the background turns around its centre.
    RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,Animation.RELATIVE_TO_SELF , 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
    LinearInterpolator lin = new LinearInterpolator();
    rotateAnimation.setInterpolator(lin);
    rotateAnimation.setDuration(4000);// 设置动画持续时间
    // It repeats without end. With the linear interpolator, the background turns at a steady 90
    // degrees per second (360 / 4 s).
    rotateAnimation.setRepeatCount(Animation.INFINITE);// 设置重复次数
    // setAnimation attaches the rotation without starting it, and the 10 ms offset delays its
    // first frame.
    rotateAnimation.setStartOffset(10);
    this.detailBgView.setAnimation(rotateAnimation);
  }
}
