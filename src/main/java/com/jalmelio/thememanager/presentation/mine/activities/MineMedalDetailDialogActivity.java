/*
 * Shows a pop-up that presents newly earned medals one at a time. The medals are read from the url
 * in the "url" query parameter of the launching intent's uri. onCreate marks the medal pop-up as
 * showing in GrowthPrefs for the current user, binds the views and starts the request; onDestroy
 * clears those marks and may open the growth dialog next. The close button steps through the
 * items: hideAnimator shrinks the card to nothing, its end listener shows the item at currentIndex
 * and starts showAnimator, and the end of that animation makes the content visible again.
 * detailData, itemCount and currentIndex are the state shared by these steps.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AnimResources;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.StringRes;
import app.theme.api.ApiRequest;
import app.account.AccountHelper;
import app.activity.ActivityHelper;
import app.growth.storage.GrowthPrefs;
import app.credits.task.GrowthManager;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalDetailItemPOJO;
import com.jalmelio.thememanager.utils.NetworkUtils2;

/**
 * 勋章弹窗
 */
public class MineMedalDetailDialogActivity extends Activity implements View.OnClickListener {

    /**
     * Card view that both animators scale as a whole.
     */
    private RelativeLayout contentLayout;
    private ImageView detailBg;
    private TextView tipsText;

    private ImageView medalBackground;
    private UniversalImageView medalImage;

    private RelativeLayout medalInfoLayout;
    private TextView gradeTipsText;

    private String userId;
    private String detailUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHelper.init(this);
        super.onCreate(savedInstanceState);
        // Fades the pop-up in while the screen underneath stays; finish plays the matching
        // fade-out.
        overridePendingTransition(AnimResources.tm_home_pop_fade_in, AnimResources.tm_activity_stay);
        setContentView(LayoutRes.tm_mine_pop_medal_detail_activity);
        // userId keys every GrowthPrefs read and write here and in onDestroy, so it is read once
        // up front.
        userId = String.valueOf(AccountHelper.getAuthInfo(this).getUser().id);
        // Records the medal pop-up state for this user: shouldShow is set to 2 here and reset to 0
        // in onDestroy, and the showing flag stays true until onDestroy sets it false.
        GrowthPrefs.saveShouldShow(this, userId, "medal", 2);
        GrowthPrefs.saveShowing(this, userId, "medal", true);
        bindViews();
        // Must follow bindViews, because an offline start hides the bound views through
        // setContentVisible.
        readIntentUrl();
        MxStatisticsAgent.onEvent("TM_Medal_Detail_pop_CG");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭弹窗的数据跟新
        GrowthPrefs.saveShowing(this, userId, "medal", false);
        GrowthPrefs.saveShouldShow(this, userId, "medal", 0);
        // After the medal pop-up closes, the growth dialog opens only when the growth entry's
        // shouldShow value for this user is 1; GrowthManager.getInstance is called before the
        // static openGrowthDialog.
        if (GrowthPrefs.getShouldShow(this, userId, "growth") == 1) {
            GrowthManager.getInstance(this);
            GrowthManager.openGrowthDialog(this);
        }
    }

    private void bindViews() {
        // Every field looked up here is used by the animators, showItem and setContentVisible, so
        // this must run before any of them.
        contentLayout = (RelativeLayout) findViewById(ResIds.rl_content);
        detailBg = (ImageView) findViewById(ResIds.iv_detail_bg);
        tipsText = (TextView) findViewById(ResIds.tv_tips);
        medalBackground = (ImageView) findViewById(ResIds.iv_medal_detail_bg);
        medalImage = (UniversalImageView) findViewById(ResIds.iv_medal_detail);
        medalInfoLayout = (RelativeLayout) findViewById(ResIds.rl_medal_info);
        gradeTipsText = (TextView) findViewById(ResIds.tv_grade_medal_tips);
        findViewById(ResIds.btn_close).setOnClickListener(this);
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit fades the pop-up out while the screen below stays.
        overridePendingTransition(AnimResources.tm_activity_stay, AnimResources.tm_home_pop_fade_out);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResIds.btn_close) {
            // The last item closes the pop-up; otherwise the index moves on and the swap animation
            // starts. Example: with itemCount 3, clicks at index 0 and 1 advance to 1 and 2, and
            // the click at index 2 finishes. With itemCount 0 the test is 0 >= -1, so the first
            // click closes.
            if (currentIndex >= itemCount - 1) {
                finish();
            } else {
                currentIndex += 1;
                hideAnimator().start();
            }
        }
    }

    private void readIntentUrl() {
        Intent intent = getIntent();
        // A "medal/detail" link brings the uri as the intent data instead of the extra.
        String targetUri = intent.hasExtra("targetUri") ? intent.getStringExtra("targetUri") : intent.getDataString();
        Uri uri = null;
        // With neither the extra nor intent data, targetUri is null, and without a "url" parameter
        // detailUrl stays null; in both cases no request is made and the views keep their layout
        // state.
        if (targetUri != null) {
            uri = Uri.parse(targetUri);
        }
        if (uri != null) {
            detailUrl = uri.getQueryParameter("url");
            if (detailUrl != null) {
                loadDetail();
            }
        }
    }

    private void loadDetail() {
        // Offline: a toast appears and the content is hidden, and a later close click finishes
        // because itemCount is still 0.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            String err = this.getResources().getString(StringRes.tm_network_not_avail);
            Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
            setContentVisible(false);
            return;
        }
        // MedalDetailDialogSubscriber, given this activity, handles the MedalDetailItemPOJO
        // response.
        ApiRequest.get(detailUrl, MedalDetailItemPOJO.class).subscribe(new MedalDetailDialogSubscriber(this));
    }

    /**
     * Package-private so classes in this package can reach them; itemCount bounds showItem and the
     * close test, and currentIndex is the item on screen.
     */
    MedalDetailItemPOJO detailData;
    int itemCount = 0;
    int currentIndex = 0;

    /**
     * Pop-in for the card: scale 0 to 1.2 over 200 ms, back to 0.85 over 150 ms, then to 1 over
     * 100 ms, 450 ms in all, with both axes moving together at each step.
     */
    public AnimatorSet showAnimator() {
        ObjectAnimator growX = ObjectAnimator.ofFloat(contentLayout, "scaleX", new float[]{0f, 1.2f});
        growX.setInterpolator(new AccelerateDecelerateInterpolator());
        growX.setDuration(200);

        ObjectAnimator growY = ObjectAnimator.ofFloat(contentLayout, "scaleY", new float[]{0f, 1.2f});
        growY.setInterpolator(new AccelerateDecelerateInterpolator());
        growY.setDuration(200);

        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(contentLayout, "scaleX", new float[]{1.2f, 0.85f});
        shrinkX.setInterpolator(new AccelerateDecelerateInterpolator());
        shrinkX.setDuration(150);

        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(contentLayout, "scaleY", new float[]{1.2f, 0.85f});
        shrinkY.setInterpolator(new AccelerateDecelerateInterpolator());
        shrinkY.setDuration(150);

        ObjectAnimator settleX = ObjectAnimator.ofFloat(contentLayout, "scaleX", new float[]{0.85f, 1f});
        settleX.setInterpolator(new AccelerateDecelerateInterpolator());
        settleX.setDuration(100);

        ObjectAnimator settleY = ObjectAnimator.ofFloat(contentLayout, "scaleY", new float[]{0.85f, 1f});
        settleY.setInterpolator(new AccelerateDecelerateInterpolator());
        settleY.setDuration(100);

        AnimatorSet set = new AnimatorSet();
        set.play(growX).with(growY);
        // Both calls refer to the same shrinkX node, so shrinkY runs alongside it, after
        // growX.
        set.play(shrinkX).after(growX);
        set.play(shrinkX).with(shrinkY);
        // settleX starts when shrinkX ends and settleY runs with it, which closes the grow,
        // shrink, settle chain.
        set.play(settleX).after(shrinkX).with(settleY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Content becomes visible only once the card has settled at full size.
                setContentVisible(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return set;
    }

    /**
     * Scales the card from 1 to 0 over 300 ms on both axes. The next item is bound while the card
     * is at zero size, so the swap is hidden until showAnimator grows the card back.
     */
    public AnimatorSet hideAnimator() {
        ObjectAnimator hideX = ObjectAnimator.ofFloat(contentLayout, "scaleX", new float[]{1f, 0f});
        hideX.setInterpolator(new AccelerateDecelerateInterpolator());
        hideX.setDuration(300);

        ObjectAnimator hideY = ObjectAnimator.ofFloat(contentLayout, "scaleY", new float[]{1f, 0f});
        hideY.setInterpolator(new AccelerateDecelerateInterpolator());
        hideY.setDuration(300);

        AnimatorSet set = new AnimatorSet();
        set.play(hideX).with(hideY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reads currentIndex, which onClick has already advanced before starting this
                // animator.
                showItem(currentIndex);
                showAnimator().start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return set;
    }

    void showItem(int index) {
        // Out-of-range indexes and null entries are ignored, leaving the previous item's text and
        // image in place.
        if (index >= itemCount) return;
        if (detailData.list.get(index) == null) return;
        MedalDetailItemPOJO.MedalDetailItemSumPOJO item = detailData.list.get(index);
        // An empty or null congratulate value falls back to the default text.
        if (!TextUtils.isEmpty(item.congratulate)) {
            tipsText.setText(item.congratulate);
        } else {
            tipsText.setText("恭喜获得");
        }
        // The medal name is followed by a fixed suffix; a null name is formatted as the text
        // "null".
        gradeTipsText.setText(String.format("%s勋章", item.name));
        medalImage.setImageNoBackGroundUrl(item.icon);
        // Each shown item sets a fresh rotation on the medal background.
        startRotation();
    }

    /**
     * INVISIBLE rather than GONE keeps each view's space, so the layout does not shift when the
     * content is shown again.
     */
    void setContentVisible(boolean show) {
        if (show) {
            detailBg.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
            medalBackground.setVisibility(View.VISIBLE);
            medalImage.setVisibility(View.VISIBLE);
            gradeTipsText.setVisibility(View.VISIBLE);
            medalInfoLayout.setVisibility(View.VISIBLE);

        } else {
            detailBg.setVisibility(View.INVISIBLE);
            tipsText.setVisibility(View.INVISIBLE);
            medalBackground.setVisibility(View.INVISIBLE);
            medalImage.setVisibility(View.INVISIBLE);
            gradeTipsText.setVisibility(View.INVISIBLE);
            medalInfoLayout.setVisibility(View.INVISIBLE);
        }
    }


    public void startRotation() {
        // One full turn from 0 to 360 degrees about the view's centre, since both pivots are 0.5
        // of the view's own size.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        LinearInterpolator lp = new LinearInterpolator(); //不停顿

        // With a linear interpolator, 4000 ms per turn and repeat count Animation.INFINITE,
        // the background spins at a steady 90 degrees per second without stopping.
        animation.setInterpolator(lp);
//设置动画持续时长
        animation.setDuration(4000);

//设置重复次数
        animation.setRepeatCount(Animation.INFINITE);

        animation.setStartOffset(10);

        // Replaces any rotation set on this view by an earlier showItem call.
        medalBackground.setAnimation(animation);
    }

}
