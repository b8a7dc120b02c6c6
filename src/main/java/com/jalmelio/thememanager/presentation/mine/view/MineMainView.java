/*
 * Drives a pull-to-refresh account screen made of a header, a set of menu items and a growth
 * panel. The menu items open local themes, app settings, works, favorites, circles, posts,
 * feedback, credits, grade, medals, theme creation and tag blocking. onFinishInflate binds and
 * labels the items and routes their clicks to onClick, which dispatches by comparing the clicked
 * view with each field. setData stores a MinePOJO, feeds the header, starts the sign check request
 * through ensureViews, and fills the creation notice and growth panel. setUserAuth refreshes the
 * header from account data. One-time tips and the creation "NEW" badge are kept in
 * SharedPreferences and PrefsHelper and cleared on first use.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import com.jalmelio.thememanager.utils.NetworkUtils2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountHelper;
import app.growth.storage.ContentBaseUrl;
import app.config.AnimResources;
import app.config.MipmapIds;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.theme.callback.ActionHandler;
import app.theme.download.DiyThemeLauncher;

import com.jalmelio.growth.config.deviceinfo.DeviceInfo;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.feedback.OpenFeedBackActivity;
import com.jalmelio.thememanager.presentation.local.LocalActivity;
import com.jalmelio.thememanager.presentation.message.activities.MessageDialogActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineCreditsActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineGradeListActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalActivity;
import com.jalmelio.thememanager.presentation.mine.pojo.MinePOJO;
import com.jalmelio.thememanager.presentation.tags.DisLikeTagsActivity;
import com.jalmelio.thememanager.utils.ClickUtils;
import com.jalmelio.thememanager.utils.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

public class MineMainView extends RefreshLayout implements View.OnClickListener {

	private MineHeaderView headerView;

	private MinePublicItemView localThemeItem;
	private MinePublicItemView localAppsItem;
	private MinePublicItemView themesItem;
	private MinePublicItemView favoritesItem;
	private MinePublicItemView communityItem;
	private MinePublicItemView postItem;
	private MinePublicItemView feedbackItem;
	private MinePublicItemView creditsTaskItem;
	private MinePublicItemView creditsStoreItem;
	private MinePublicItemView diyThemeItem;
	private MinePublicItemView dislikeTagsItem;

	private View encouragementLayout;
	private MineGradeMainView gradeItem;
	private MineMedalItemView medalItem;
	private RatingBar ratingBar;
	private TextView gradeLevelText, itemTitleText, growthValueText;
	private ProgressBar progressBar;
	/**
	 * Set once setData shows a server notice on the creation item, so a later click on that item
	 * does not wipe the notice text while resetting the NEW badge.
	 */
	private boolean notifyShown;
	
	/**
	 * Stays null unless the context is an ActionHandler. onFinishInflate and onClick use it
	 * without checks, so the view expects to be inflated inside a MineActivity.
	 */
	MineActivity activity;
	MinePOJO data;
	
	public MineMainView(Context context) {
		this(context, null);
	}

	public MineMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(context instanceof ActionHandler) {
			this.activity = (MineActivity) context;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		headerView = (MineHeaderView) findViewById(ResIds.headerView);

		localThemeItem = (MinePublicItemView) findViewById(ResIds.localTheme);
		localAppsItem = (MinePublicItemView) findViewById(ResIds.localApps);
		
		localThemeItem.setOnClickListener(this);
		localAppsItem.setOnClickListener(this);
		
		themesItem = (MinePublicItemView) findViewById(ResIds.mineThemes);
		favoritesItem = (MinePublicItemView) findViewById(ResIds.mineFavorites);
		dislikeTagsItem = (MinePublicItemView) findViewById(ResIds.mineDislikeTags);
		
		diyThemeItem = (MinePublicItemView) findViewById(ResIds.diyTheme);
		
		communityItem = (MinePublicItemView) findViewById(ResIds.mineCommunity);
		postItem = (MinePublicItemView) findViewById(ResIds.minePost);
		feedbackItem = (MinePublicItemView) findViewById(ResIds.mineFeedback);

		creditsTaskItem = (MinePublicItemView) findViewById(ResIds.credits_task_list);
		creditsStoreItem = (MinePublicItemView) findViewById(ResIds.credits_store);
		
		encouragementLayout = findViewById(ResIds.mine_encouragemain);
		gradeItem = (MineGradeMainView) findViewById(ResIds.mine_grade);
		medalItem = (MineMedalItemView) findViewById(ResIds.mine_medal);
		ratingBar = (RatingBar) findViewById(ResIds.ratingbar);
		gradeLevelText = (TextView) findViewById(ResIds.grade_Level);
		itemTitleText = (TextView) findViewById(ResIds.itemTitle);
		growthValueText = (TextView) findViewById(ResIds.growth_value);
		progressBar = (ProgressBar) findViewById(ResIds.pb_progress_bar);

		localThemeItem.setItem(MipmapIds.tm_mine_download_center, "本地主题");
		localAppsItem.setItem(MipmapIds.tm_mine_local_apps_center, "我的应用");
		themesItem.setItem(MipmapIds.tm_mine_themes_center, "我的作品");
		favoritesItem.setItem(MipmapIds.tm_mine_favourite_center, "我的收藏");
		dislikeTagsItem.setItem(MipmapIds.tm_mine_dislike_tags, "主题屏蔽");
		communityItem.setItem(MipmapIds.tm_mine_community_center, "我的圈子");
		postItem.setItem(MipmapIds.tm_mine_post_center, "我的帖子");
		diyThemeItem.setItem(MipmapIds.tm_mine_diy_center, "创作主题");
		feedbackItem.setItem(MipmapIds.tm_mine_feedback, "意见反馈");
		creditsTaskItem.setItem(MipmapIds.tm_mine_credits_task_list, "赚积分");
		creditsStoreItem.setItem(MipmapIds.tm_mine_credits_store, "积分商城");
		gradeItem.setItem(MipmapIds.tm_mine_credits_task_list, "快速升级");
		medalItem.setItem(MipmapIds.tm_mine_main_medal_logo, "我的勋章");
		
		//创作主题是否显示New
		if(PrefsHelper.isFirstShowNotifyInThemeDiy(activity)){
			diyThemeItem.setItemNotify("NEW");	
		}
		
		themesItem.setOnClickListener(this);
		favoritesItem.setOnClickListener(this);
		dislikeTagsItem.setOnClickListener(this);
		
		diyThemeItem.setOnClickListener(this);
		
		communityItem.setOnClickListener(this);
		postItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		creditsTaskItem.setOnClickListener(this);
		creditsStoreItem.setOnClickListener(this);
		gradeItem.setOnClickListener(this);
		medalItem.setOnClickListener(this);
		
		// Both tips default to true, so they show until the matching item is tapped once and
		// onClick writes false.
		SharedPreferences sp = activity.getSharedPreferences("tm_configure", Context.MODE_APPEND);
		creditsTaskItem.setTips(sp.getBoolean("isShowTaskListTips", true));
		dislikeTagsItem.setTips(sp.getBoolean("isShowTagsTips", true));
	}
	
	private void openCreditsStore() {
		
		LinkedHashMap<String, String> eventattr = new LinkedHashMap<String, String>();
		eventattr.put("LoginStatus", MxAccount.isLogin()?"ok":"no");
		eventattr.put("Source", "UCenter");
		MxStatisticsAgent.onEvent("PointMall_Entet_CX", eventattr);
		
		String url = getCreditsStoreUrl();
		Intent intent = new Intent();
		intent.setClass(this.activity, MineCreditsActivity.class);
		intent.putExtra("navColor", "#0acbc1");
		intent.putExtra("titleColor", "#ffffff");
		intent.putExtra("url", url);
		this.activity.startActivity(intent);

		// Stored in a static field of MineCreditsActivity so that screen can call back into this
		// view. Each open replaces the previous listener.
		MineCreditsActivity.couponListener = new MineCouponListener(MineMainView.this);
	}

	private String getCreditsStoreUrl() {

		String url = ContentBaseUrl.baseUrl + "growth.php?do=Mall.Login";

		// The token is encoded before the device info. If encoding throws, the token stays raw and
		// the device JSON is used unencoded.
		String token = AccountHelper.getAuthInfo(activity).token;
		String deviceInfo = null;
		try {
			token = URLEncoder.encode(token, "UTF-8");
			deviceInfo = URLEncoder.encode(DeviceInfo.getInstance(activity).toJson(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			deviceInfo = DeviceInfo.getInstance(activity).toJson();
		}

		// Without a token only mobileInfo is appended, giving baseUrl +
		// "growth.php?do=Mall.Login&mobileInfo=<encoded json>". With a token, the token parameter
		// comes before mobileInfo.
		if (TextUtils.isEmpty(token)) {
			url = url + "&mobileInfo=" + deviceInfo;
		} else {
			url = url + "&token=" + token + "&mobileInfo=" + deviceInfo;
		}

		return url;
	}
	
	public void ensureViews() {
		if (data != null && data.signCheck != null && data.signCheck.url != null && headerView != null) {
			// The sign check URL comes from the last setData. The response is parsed as
			// MinePOJO.User and handed to MineSignSubscriber together with this view.
			ApiRequest.get(data.signCheck.url, MinePOJO.User.class).subscribe(new MineSignSubscriber(this));
		}
	}
	
	public void updateTagsVisibility(){
		// Tag blocking is shown only while an account is logged in.
		if(!MxAccount.isLogin()){
			dislikeTagsItem.setVisibility(View.GONE);
		}else{
			dislikeTagsItem.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(final View v) {
		// When ClickUtils refuses the click, no branch below runs.
		if (!ClickUtils.isClickAllowed())
			return;
		

		if (v == creditsTaskItem) {
			// Clears the tip flag with a synchronous commit before the screen opens, so the tip
			// stays hidden on return.
			SharedPreferences sp = activity.getSharedPreferences("tm_configure", Context.MODE_APPEND);
			boolean isShowTaskListTips = sp.getBoolean("isShowTaskListTips", true);
			if(isShowTaskListTips){
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("isShowTaskListTips", false);
				editor.commit();
				creditsTaskItem.setTips(false);
			}
			
			LinkedHashMap<String, String> eventattr = new LinkedHashMap<String, String>();
			eventattr.put("LoginStatus", MxAccount.isLogin()?"ok":"no");
			eventattr.put("Source", "UCenterEarn");
			MxStatisticsAgent.onEvent("TaskCenter_Entet_CX", eventattr);
			
			// The task list item and the grade item both open MineGradeListActivity. They differ
			// only in the statistics event and the network check.
			Intent i = new Intent(activity, MineGradeListActivity.class);
			activity.startActivity(i);

		} else if (v == creditsStoreItem) {
			openCreditsStore();
		} else if (v == gradeItem) {
			// Grade and medal need a connection. When offline they show a toast and open nothing.
			if (!NetworkUtils2.isConnected(activity)) {
				Toast.makeText(activity, "无网络，请检查网络连接", Toast.LENGTH_SHORT).show();
				return;
			}
			MxStatisticsAgent.onEvent("TM_Mine_Level_LHC");
			Intent i = new Intent(activity, MineGradeListActivity.class);
			activity.startActivity(i);
		} else if (v == medalItem) {
			if (!NetworkUtils2.isConnected(activity)) {
				Toast.makeText(activity, "无网络，请检查网络连接", Toast.LENGTH_SHORT).show();
				return;
			}
			MxStatisticsAgent.onEvent("TM_Mine_Medal_LHC");
			Intent i = new Intent(activity, MineMedalActivity.class);
			activity.startActivity(i);
		} else if (v == localThemeItem) {
			MxStatisticsAgent.onEvent("TM_Mine_LocalTheme_XDX");
			Intent intent = new Intent(activity, LocalActivity.class);
			activity.startActivity(intent);
		} else if(v == localAppsItem) {
			Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
			activity.startActivity(intent);

		} else if (v == themesItem) {
			// Themes, favorites, circles and posts hand their action to activity.runDelayed with
			// the same argument 3 instead of starting an activity here.
			activity.runDelayed(new MainThemesAction(this), 3);
			
		} else if (v == favoritesItem) {
			if(!MxAccount.isLogin()){
				// Only logged-out users log the login page event. The favorites action runs either
				// way.
				MxStatisticsAgent.onEvent("LoginPage_Enter_CX", "Source", "MyCollection");
			}
			activity.runDelayed(new MainFavThemesAction(this), 3);
			
		} else if (v == diyThemeItem) {
			Log.d("MineMainView","jdoe-diy theme start222");
			
			// Ends the NEW badge on the first click on the creation item. The text is cleared only
			// if no server notice replaced it, and the flag is persisted as false in both cases.
			if (PrefsHelper.isFirstShowNotifyInThemeDiy(activity)) {
				if (!notifyShown)
					diyThemeItem.setItemNotify("");
				PrefsHelper.setFirstShowNotifyDiy(activity, false);
			}
			DiyThemeLauncher.launch(activity);
			MxStatisticsAgent.onEvent("TM_Mine_Diy_ZQW", "Source", "UCenter");
		} else if (v == communityItem) {
			activity.runDelayed(new MainClubAction(this), 3);
			
		} else if (v == postItem) {
			activity.runDelayed(new MainPostsAction(this), 3);
			
		} else if (v == feedbackItem) {
			// Any exception from starting the feedback screen falls back to the message dialog.
			// That dialog gets the same feedback target both as the url extra and as the target
			// query of the content URI.
			try {
				Intent intent=new Intent();
				intent.setClass(getContext(), OpenFeedBackActivity.class);
				activity.startActivity(intent);
			} catch (Exception e) {
				Intent intent = new Intent(activity, MessageDialogActivity.class);
				intent.putExtra("url", "https://content.example/user.php?do=Message.Dialog&type=feedback&id=0%3A24678242");
				intent.putExtra("type", "feedback");
				intent.setData(BaseActivity.contentUriBuilder()
						.appendPath("message/dialog").appendQueryParameter("target",
								"https://content.example/user.php?do=Message.Dialog&type=feedback&id=0%3A24678242")
						.appendQueryParameter("type", "feedback").build());
				activity.startActivity(intent);
			}
			
		} else if(v == dislikeTagsItem) {
			SharedPreferences sp = activity.getSharedPreferences("tm_configure", Context.MODE_APPEND);
			boolean isShowTagsTips = sp.getBoolean("isShowTagsTips", true);
			if(isShowTagsTips){
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("isShowTagsTips", false);
				editor.commit();
				dislikeTagsItem.setTips(false);
			}
			Intent intent = new Intent(activity, DisLikeTagsActivity.class);
			intent.putExtra("from", "setting");
			activity.startActivity(intent);
			// The custom enter animation is set right after startActivity so that it applies to
			// this transition.
			activity.overridePendingTransition(AnimResources.tm_tags_activity_into, AnimResources.tm_tags_activity_normal);
		}
	}

	/**
	 * headerView receives data even when it is null; ensureViews runs after data is assigned so
	 * it sees the new sign check url.
	 */
	public void setData(MinePOJO src) {
		this.data = src;
		headerView.setData(data);

		ensureViews();

		if (data != null) {
			// A non-empty makeTheme notice replaces the NEW badge and wires its own click
			// listener. It also clears the first-show flag so the badge does not come back.
			if (data.makeTheme != null && data.makeTheme.notify != null && !TextUtils.isEmpty(data.makeTheme.notify.message)) {
				final MinePOJO.MineLabelNotify notify = data.makeTheme.notify;
				diyThemeItem.setItemNotify(notify.message);
				diyThemeItem.setItemNotifyOnClickListener(new MineLabelClickListener(this, notify));
				notifyShown = true;
				PrefsHelper.setFirstShowNotifyDiy(activity, false);
			}

			if (data.growth != null) {
				ratingBar.setNumStars(data.growth.star);
				gradeLevelText.setText("Lv." + data.growth.level);
				itemTitleText.setText(data.growth.levelName);
				growthValueText.setText(data.growth.growthValue + "/" + data.growth.growthNext + "成长值");
				// Progress is an integer percentage. For example, growthValue 30 of growthNext 120
				// gives 3000 / 120 = 25, and 119 of 120 truncates to 99.
				int progress = data.growth.growthValue * 100 / data.growth.growthNext;
				progressBar.setProgress(progress);
				Log.i("rsmith", "======localData.growth============"
						+ data.growth.level + "=======progress========" + progress);
			}
		}
	}

	public void setUserAuth(UserAuthInfo userAuthInfo) {
		// Does nothing until headerView is bound. The encouragement panel follows the login state
		// at the moment of this call.
		if (headerView != null) {
			headerView.setUserAuth(userAuthInfo);
			if (MxAccount.isLogin()) {
				encouragementLayout.setVisibility(View.VISIBLE);
			} else {
				encouragementLayout.setVisibility(View.GONE);
			}
		}
	}

}
