/*
 * Shows the header of the user's own page. setUserAuth shows either the login view or the user
 * block with nickname and avatar, and setData fills the level, fans, follows, themes and medal.
 * Taps pass a ClickUtils throttle first. Avatar, user-info, fans, follow and theme taps each
 * schedule a matching action object through the hosting MineActivity's runDelayed with 3. The
 * login tap records a statistics event and starts MxAccount login. While attached, the header
 * observes the shared RangeState, and update moves the follow count up or down by one.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.mine.activities.MineActivity;
import com.jalmelio.thememanager.presentation.mine.pojo.MinePOJO;
import com.jalmelio.thememanager.utils.ClickUtils;

import app.config.ResIds;
import app.home.state.RangeState;
import app.home.state.AttachedObserver;
import app.home.state.StateHub;

import java.util.Observable;
import java.util.Observer;

public class MineHeaderView extends RelativeLayout implements View.OnClickListener, Observer {
	private View loginView;
	private View userInfoView;
	MineActivity activity;
	private TextView usernameView;
	private UniversalImageView avatarView;

	private TextView levelView;
	private TextView fansView;
	private TextView followView;
	private TextView themeView;
	private UniversalImageView medalView;

	public MineHeaderView(Context context) {
		this(context, null);
	}

	public MineHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context is cast to MineActivity, so inflating this view anywhere else throws
		// ClassCastException.
		activity = (MineActivity)context;
	}

	@Override
	public void onClick(View view) {
		// A tap the throttle rejects is dropped, not queued.
		if (!ClickUtils.isClickAllowed()){
			return;
		}
		// The avatar is matched by identity and the other targets by view id. The header itself is
		// registered too but has no branch of its own here.
		if (view == avatarView || view.getId() == ResIds.headerUserInfoTop) {
			activity.runDelayed(new HeaderHomeAction(this), 3);
		} else if(view.getId() == ResIds.headerMineFansContainer){
			activity.runDelayed(new HeaderFansAction(this), 3);
		}else if(view.getId() == ResIds.headerMineFollowContainer){
			activity.runDelayed(new HeaderFollowAction(this), 3);
		}else if(view.getId() == ResIds.headerMineThemeContainer){
			activity.runDelayed(new HeaderThemesAction(this), 3);
		}else if (view == loginView) {
			MxStatisticsAgent.onEvent("LoginPage_Enter_CX", "Source","UCenterButton");
			MxAccount.login(activity, "login");
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		loginView = findViewById(ResIds.headerLogin);
		userInfoView = findViewById(ResIds.headerUserInfo);
		usernameView = (TextView) findViewById(ResIds.headerUsername);
		avatarView = (UniversalImageView) findViewById(ResIds.headerUserAvatar);
		medalView =(UniversalImageView)findViewById(ResIds.uiv_user_medal);
		levelView = (TextView) findViewById(ResIds.headerUserLevel);
		followView = (TextView) findViewById(ResIds.headerMineFollow);
		fansView = (TextView) findViewById(ResIds.headerMineFans);
		themeView = (TextView) findViewById(ResIds.headerMineTheme);
		avatarView.setOnClickListener(this);
		this.setOnClickListener(this);
		loginView.setOnClickListener(this);
		findViewById(ResIds.headerUserInfoTop).setOnClickListener(this);
		findViewById(ResIds.headerMineFollowContainer).setOnClickListener(this);
		findViewById(ResIds.headerMineFansContainer).setOnClickListener(this);
		findViewById(ResIds.headerMineThemeContainer).setOnClickListener(this);
		// Each RangeState change reaches update while the header is attached, whatever user it
		// concerns.
		addOnAttachStateChangeListener(new AttachedObserver(StateHub.getInstance().getRangeState(), this));
	}

	MinePOJO mineData;
	public void setData(MinePOJO minePOJO) {
		// mineData is stored even when null or invalid. update() dereferences it and its follow
		// field, and skips a RangeState change while mineData is null.
		this.mineData = minePOJO;
		// Only a valid user fills real counts and the medal. The level text is set in both
		// branches, but the level view stays hidden in both.
		if(minePOJO != null && minePOJO.isValidUser){
			// For example, level 7 gives "Lv.7".
			levelView.setText(String.format("Lv.%d", minePOJO.user.level));
			levelView.setVisibility(View.GONE);
			fansView.setText(""+minePOJO.fans.count);
			followView.setText(""+minePOJO.follow.count);
			themeView.setText(""+minePOJO.themes.count);
			medalView.setImageNoBackGroundUrl(minePOJO.user.medal);
		}else{
			// The fallback shows "00" for every count and leaves the previous medal image
			// unchanged.
			levelView.setText("Lv.");
			levelView.setVisibility(View.GONE);
			fansView.setText("00");
			followView.setText("00");
			themeView.setText("00");
		}
	}

	public void setUserAuth(UserAuthInfo userAuthInfo) {
		// The logged-out layout is set first and then replaced when MxAccount reports a login.
		loginView.setVisibility(VISIBLE);
		userInfoView.setVisibility(GONE);
		// Login state comes from MxAccount, not from the argument. When logged in, userAuthInfo
		// must be non-null, because its user field is read.
		if (MxAccount.isLogin()) {
			loginView.setVisibility(GONE);
			userInfoView.setVisibility(VISIBLE);
			UserAuthInfo.UserInfo user = userAuthInfo.user;
			// A missing user record keeps the previous nickname and avatar.
			if (user != null) {
				usernameView.setText(user.nickname);
				avatarView.setAsCircle(true);
				avatarView.setImageUrl(userAuthInfo.user.avatar);
			}
		} else {
			loginView.setVisibility(VISIBLE);
			userInfoView.setVisibility(GONE);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if(observable.getClass() == RangeState.class){
			if (mineData == null) {
				return;
			}
			int start = StateHub.getInstance().getRangeState().start;
			// For example, a follow count of 10 becomes 11 for start 1 and 9 for start 2. The
			// count is stored back into mineData, so repeated changes add up.
			if(start==1){
				mineData.follow.count++;
			}
			if(start==2){
				mineData.follow.count--;
			}
			// The text is rewritten for every RangeState change, even when start is neither 1 nor
			// 2.
			followView.setText(String.valueOf(mineData.follow.count));
		}
		
	}
}
