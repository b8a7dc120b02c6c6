/*
 * Shows a grade-upgrade popup for the signed-in user. onCreate sets the "growth" popup flags in
 * GrowthPrefs, binds the views and, when the network is up, subscribes a MineDialogQuanSubscriber
 * to UserApi.getGradeUpgrade; when it is down, it shows a toast and hides the content.
 * showUpgradeInfo makes the content visible, starts the medal background spinning and fills the
 * level, name, stars and banner. onDestroy unsubscribes, resets the growth flags and may open a
 * queued medal detail popup.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AnimResources;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.StringRes;
import app.account.AccountHelper;
import app.credits.task.GrowthManager;
import app.growth.storage.GrowthPrefs;
import app.theme.api.UserApi;
import app.activity.ActivityHelper;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.mine.pojo.GradeTaskUpgradePOJO;
import com.jalmelio.thememanager.utils.NetworkUtils2;

public class MineDialogQuanActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Only medalInfoLayout is toggled by setContentVisible; contentLayout is bound but its
	 * visibility is never changed here.
	 */
	private RelativeLayout contentLayout,medalInfoLayout;
	private TextView tipsText, gradeMedalTipsText, gradeLevelText;
	private ImageView detailBgImage, medalDetailBgImage;
	private UniversalImageView medalDetailImage;
	/**
	 * String form of the signed-in user's id, used as the GrowthPrefs key in onCreate and again in
	 * onDestroy.
	 */
	private String userId;
	private RatingBar gradeRatingBar;
	/**
	 * Stays null when loadUpgradeInfo returned early because the network was down, which is why
	 * onDestroy checks for null.
	 */
	private MineDialogQuanSubscriber upgradeSubscriber;
	@Override
	public void finish() {
		super.finish();
		// The exit transition is set after super.finish() so the fade-out replaces the default
		// animation; it mirrors the entry transition set in onCreate.
		overridePendingTransition(AnimResources.tm_activity_stay, AnimResources.tm_home_pop_fade_out);
	}
	private void loadUpgradeInfo() {
		// When offline, no request is made, the content is hidden and upgradeSubscriber stays
		// null.
		if(!NetworkUtils2.isNetworkAvailable(this)){
			Toast.makeText(MineDialogQuanActivity.this, getResources().getString(StringRes.tm_network_not_avail), Toast.LENGTH_SHORT).show();
			setContentVisible(false);
			return;
		}
		// The subscriber is kept in a field so onDestroy can unsubscribe it.
		upgradeSubscriber = new MineDialogQuanSubscriber(this);
		UserApi.getGradeUpgrade(MxAccount.getToken())
				.subscribe(upgradeSubscriber);

	}

	private void initViews() {
		contentLayout = (RelativeLayout) findViewById(ResIds.rl_content);
		detailBgImage = (ImageView) findViewById(ResIds.iv_detail_bg);
		tipsText = (TextView) findViewById(ResIds.tv_tips);

		medalDetailBgImage = (ImageView) findViewById(ResIds.iv_medal_detail_bg);
		medalDetailImage = (UniversalImageView) findViewById(ResIds.iv_medal_detail);
		medalInfoLayout = (RelativeLayout) findViewById(ResIds.rl_medal_info);
		gradeMedalTipsText = (TextView) findViewById(ResIds.tv_grade_medal_tips);
		gradeLevelText = (TextView)findViewById(ResIds.tv_grade_level);
		gradeRatingBar = (RatingBar)findViewById(ResIds.rb_grade_level);
		findViewById(ResIds.btn_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResIds.btn_close) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityHelper.init(this);
		super.onCreate(savedInstanceState);
		overridePendingTransition(AnimResources.tm_home_pop_fade_in, AnimResources.tm_activity_stay);
		setContentView(LayoutRes.tm_mine_pop_medal_detail_activity);
		// Dereferences getUser() directly, so a signed-in user is required here; a null along this
		// chain throws NullPointerException.
		userId = String.valueOf(AccountHelper.getAuthInfo(this)
				.getUser().id);
		// onDestroy resets these two "growth" values to 0 and false.
		GrowthPrefs.saveShouldShow(this, userId, "growth", 2);
		GrowthPrefs.saveShowing(this, userId, "growth", true);
		// initViews must run before loadUpgradeInfo, because the offline path calls
		// setContentVisible, which uses the bound views.
		initViews();
		loadUpgradeInfo();
		MxStatisticsAgent.onEvent("TM_Lv_pop_CG");
	}

	@Override
	protected void onDestroy() {
		if (upgradeSubscriber != null) {
			// Unsubscribing stops a late response from being delivered to this destroyed activity.
			upgradeSubscriber.unsubscribe();
		}
		super.onDestroy();
		// These resets run after super.onDestroy and rely on userId still being set from onCreate.
		GrowthPrefs.saveShowing(this, userId, "growth", false);
		GrowthPrefs.saveShouldShow(this, userId, "growth", 0);
		// Opens a queued medal popup after this one closes, but only when the medal flag equals 1
		// and a non-empty target URI is stored.
		if(GrowthPrefs.getShouldShow(this, userId, "medal") == 1){
			if(!TextUtils.isEmpty(GrowthPrefs.getMedalTargetUri(this, userId))){
				GrowthManager.getInstance(this);
				GrowthManager.openMedalDetail(this,GrowthPrefs.getMedalTargetUri(this, userId));
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Not called from this class. pojo must be non-null, and a null or empty congratulate clears
	 * the tips text.
	 */
	protected void showUpgradeInfo(GradeTaskUpgradePOJO pojo) {
		setContentVisible(true);
		startMedalRotation();
		if (!TextUtils.isEmpty(pojo.congratulate)) {
			tipsText.setText(pojo.congratulate);
		} else {
			tipsText.setText("");
		}
		// Level 5 gives " Lv.5 ", padded with a space on each side like the level name below.
		gradeLevelText.setText(" "+"Lv."+pojo.level+" ");
		gradeMedalTipsText.setText(" "+pojo.levelName+" ");
		// The star count sets how many stars the bar shows, not the rating value.
		gradeRatingBar.setNumStars(pojo.star);
		medalDetailImage.setImageNoBackGroundUrl(pojo.banner);
	}

	/**
	 * INVISIBLE, not GONE, so the views keep their layout space while hidden.
	 */
	private void setContentVisible(boolean show) {
		if (show) {
			detailBgImage.setVisibility(View.VISIBLE);
			tipsText.setVisibility(View.VISIBLE);
			medalDetailBgImage.setVisibility(View.VISIBLE);
			medalDetailImage.setVisibility(View.VISIBLE);
			gradeMedalTipsText.setVisibility(View.VISIBLE);
			medalInfoLayout.setVisibility(View.VISIBLE);
			gradeLevelText.setVisibility(View.VISIBLE);
			gradeRatingBar.setVisibility(View.VISIBLE);
		} else {
			detailBgImage.setVisibility(View.INVISIBLE);
			tipsText.setVisibility(View.INVISIBLE);
			medalDetailBgImage.setVisibility(View.INVISIBLE);
			medalDetailImage.setVisibility(View.INVISIBLE);
			medalInfoLayout.setVisibility(View.INVISIBLE);
			gradeMedalTipsText.setVisibility(View.INVISIBLE);
			gradeLevelText.setVisibility(View.INVISIBLE);
			gradeRatingBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Spins the medal background one full turn every 4000 ms around its centre, at a steady speed,
	 * forever, after a 10 ms offset.
	 */
	public void startMedalRotation() {
		RotateAnimation rotateAnim = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnim.setInterpolator(lin);
		rotateAnim.setDuration(4000);
		rotateAnim.setRepeatCount(Animation.INFINITE);
		rotateAnim.setStartOffset(10);
		medalDetailBgImage.setAnimation(rotateAnim);
	}
}
