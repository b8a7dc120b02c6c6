/*
 * Fills the profile header of a user home page from a MineHomePOJO.Header: cover, avatar,
 * nickname, fan and follow counts, level, medal and, when a relation is present, the follow button
 * and message entry. initViews binds the child views in onFinishInflate, so setData can only run
 * after inflation. setData stores the header and the relation, which showPendingMedal and update
 * read later. Signed-in account data from AccountHelper can replace the avatar and nickname when
 * the caller passes isAuth. update reacts to the shared RangeState from StateHub by changing the
 * follow button and the fans count of the user on screen.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.AccountHelper;
import app.config.ResIds;
import app.theme.callback.ActionHandler;
import app.home.state.RangeState;
import app.home.state.AttachedObserver;
import app.home.state.StateHub;

import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineHomeActivity;
import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;
import com.jalmelio.thememanager.presentation.theme.view.FollowButton;
import com.jalmelio.thememanager.utils.DeviceUtils;
import com.jalmelio.thememanager.utils.DisplayUtils;
import com.jalmelio.thememanager.utils.PrefsHelper;

import java.util.Observable;
import java.util.Observer;

public class MineHomeHeaderView extends RelativeLayout implements Observer{
	private UniversalImageView coverImage;
	private UniversalImageView avatarImage;
	private UniversalImageView medalImage;
	private TextView nicknameText;
	private TextView sloganText;
	private TextView fansText;
	private TextView followsText;
	private TextView levelText;
	private LinearLayout messageLayout;
	private View dividerView;
	FollowButton followButton;
	private MineHomeHeaderActiveView activeView;
	/**
	 * Relation of header.user, or -1 when setData got no user. At -1 the divider is hidden and
	 * follow and message setup is skipped; showPendingMedal acts only while it is -1.
	 */
	private int relation;
	MineHomePOJO.Header header;
	Context context;
	/**
	 * Callback host found from the context at construction. Without it, bindMessageListener
	 * attaches no message click.
	 */
	ActionHandler host;
	
	public MineHomeHeaderView(Context context) {
		this(context, null);
	}

	public MineHomeHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		host = BaseActivity.findCallbackHost(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
		// Passes the same RangeState instance that update later reads through StateHub, with this
		// view as its Observer.
		addOnAttachStateChangeListener(new AttachedObserver(StateHub.getInstance().getRangeState(), this));
	}

	private void initViews() {
		coverImage = (UniversalImageView) findViewById(ResIds.mineHomeHeaderCover);
		coverImage.getLayoutParams().width = DisplayUtils.getScreenWidth();
		// The cover is full screen width with a 0.55 height ratio, so 1080 px wide gives 594 px
		// high. FIT_XY stretches the image to fill that box.
		coverImage.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth() * 0.55);
		coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
		
		avatarImage = (UniversalImageView) findViewById(ResIds.mineHomeHeaderAvatar);
		avatarImage.setAsCircle(true);
		
		medalImage = (UniversalImageView) findViewById(ResIds.uiv_mine_home_medal);
		nicknameText = (TextView) findViewById(ResIds.mineHomeHeaderNickname);
		sloganText = (TextView) findViewById(ResIds.mineHomeHeaderSlogan);
		fansText = (TextView) findViewById(ResIds.mineHomeHeaderFans);
		followsText = (TextView) findViewById(ResIds.mineHomeHeaderFollows);
		levelText = (TextView) findViewById(ResIds.mineHomeHeaderUserLevel);
		messageLayout = (LinearLayout) findViewById(ResIds.mineHomeHeaderMessage);
		dividerView = findViewById(ResIds.mineHomeHeaderL3);
		followButton = (FollowButton) findViewById(ResIds.mineHomeHeaderFollowText);
		activeView = (MineHomeHeaderActiveView) findViewById(ResIds.mineHomeActive);
		followButton.setOnClickListener(new UserInfoClickListener(this));
	}
	
	/**
	 * The message click needs the header user and the host, so it is bound only after setData has
	 * stored them.
	 */
	private void bindMessageListener() {
		if(header != null && header.user != null && host != null) {
			messageLayout.setOnClickListener(new MessageClickListener(this));
		}
	}
	
	/**
	 * Must run after onFinishInflate, since every view field is still unset before initViews. data
	 * itself is read without a null check.
	 */
	public void setData(MineHomePOJO.Header data, final MineHomeActivity activity, boolean isAuth) {
		this.header = data;
		coverImage.setDimColor(0x3b000000);
		coverImage.setData(data.cover);
		if(data.user != null) {
			activeView.setData(header);
			String avatarUrl = data.user.avatar;
			
			// Auth values win only when auth exists and isAuth is true. The avatar falls back to
			// the header avatar when the auth avatar is null, and the nickname falls back when the
			// auth nickname is empty.
			UserAuthInfo auth = AccountHelper.getAuthInfo(activity);
			
			/*构造接口抛出的AND授权信息user信息*/
			if(auth != null & isAuth) {
				if(auth.user.avatar != null) {
					avatarImage.setImageUrl(auth.user.avatar);
				}else {
					avatarImage.setImageUrl(avatarUrl);
				}
			}else {
				avatarImage.setImageUrl(avatarUrl);
			}
			
			// The click listener always gets the header avatar URL, not the auth avatar that may
			// be shown above.
			avatarImage.setOnClickListener(new HomeHeaderAvatarClick(this, data, activity, avatarUrl));
	
			if(auth != null & isAuth) {
				if(!android.text.TextUtils.isEmpty(auth.user.nickname)){
					nicknameText.setText(auth.user.nickname);
				}else {
					nicknameText.setText(data.user.nickname);
				}
			}else {
				nicknameText.setText(data.user.nickname);
			}
			
			// An empty slogan leaves whatever text the view already had, including text from an
			// earlier setData.
			if(!android.text.TextUtils.isEmpty(data.user.slogan)) {
				sloganText.setText(data.user.slogan);
			}
			
			fansText.setText("粉丝 " + data.user.fansNum);
			fansText.setOnClickListener(new HomeHeaderFansClick(this, data));
			
			followsText.setText("关注 " + data.user.followNum);
			followsText.setOnClickListener(new HomeHeaderFollowClick(this, data));
			
			levelText.setText(data.user.level);
			
			
			if(TextUtils.isEmpty(data.user.medal)){
				medalImage.setVisibility(View.GONE);
			} else {
				medalImage.setVisibility(View.VISIBLE);
				medalImage.setImageNoBackGroundUrl(data.user.medal);
			}
		} else {
			activeView.setVisibility(View.GONE);
		}
		LayoutParams params = (LayoutParams) avatarImage.getLayoutParams();
		// The margins below put the avatar 40 dp from the top without a relation and 30 dp with
		// one. The exception is 20 dp before KITKAT when any of the three DeviceUtils device
		// checks matches.
		relation = data.user != null ? data.user.relation : -1;
		if(relation == -1) {
			if(DeviceUtils.isVivo()||DeviceUtils.isXiaomi()||DeviceUtils.isOppo()){
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					params.topMargin = DisplayUtils.dpToPx(40);
				}else{
					params.topMargin = DisplayUtils.dpToPx(20);
				}
			}else{
				params.topMargin = DisplayUtils.dpToPx(40);
			}
			dividerView.setVisibility(View.GONE);
		}else{
			dividerView.setVisibility(View.VISIBLE);
			if(DeviceUtils.isVivo()||DeviceUtils.isXiaomi()||DeviceUtils.isOppo()){
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					params.topMargin = DisplayUtils.dpToPx(30);
				}else{
					params.topMargin = DisplayUtils.dpToPx(20);
				}
			}else{
				params.topMargin = DisplayUtils.dpToPx(30);
			}
			// Reached only when relation is not -1, so data.user is non-null here.
			followButton.setFollow(data.user.relation);
			followButton.setUid(data.user.uid);
			
			bindMessageListener();
		}
	}
	
	// On the own home page, shows a medal url stored in prefs once and then marks it as consumed
	public void showPendingMedal(){
		String medalUrl = PrefsHelper.getMedalUrl(context);
		if (relation != -1 || medalUrl == null)
			return;
		if("done".equals(medalUrl))
			return;
		if ("".equals(medalUrl)) {
			medalImage.setVisibility(View.GONE);
		} else {
			medalImage.setVisibility(View.VISIBLE);
			medalImage.setImageNoBackGroundUrl(medalUrl);
		}
		PrefsHelper.setMedalUrl(context, "done");
	}
	
	/**
	 * Also checks the views, because this can be called before initViews has bound them.
	 */
	public void setUserAuth(UserAuthInfo authInfo) {
		if(authInfo == null || authInfo.user == null || avatarImage == null || nicknameText == null) return;
		avatarImage.setImageUrl(authInfo.user.avatar);
		nicknameText.setText(authInfo.user.nickname);
	}

	@Override
	public void update(Observable observable, Object data) {
		// RangeState start carries the follow state and end carries the uid. Changes for other
		// users, or before setData has stored a user, are ignored.
		if(observable.getClass() == RangeState.class) {
			int state = StateHub.getInstance().getRangeState().start;
			int uid = StateHub.getInstance().getRangeState().end;
			if(header == null || header.user == null || header.user.uid != uid) return;
			int fansNum = Integer.parseInt(header.user.fansNum);
			// State 1 unselects the button and adds a fan; state 2 selects it and removes one. The
			// count is clamped at zero, so fansNum "0" with state 2 stays "0". The new string is
			// written back into header so later updates start from it.
			if(state == 1) {
				followButton.setSelect(false);
				fansNum++;
			}
			if(state == 2) {
				followButton.setSelect(true);
				fansNum--;
			}
			if(fansNum < 0) fansNum = 0;
			header.user.fansNum = String.valueOf(fansNum);
			fansText.setText("粉丝 " + header.user.fansNum);
		}
	}
}
