/*
 * Shows a club's home header: cover, circular avatar, name, post and fan counts, and one action
 * button whose label and behaviour depend on the member relation and the sign-in state. setData
 * stores the header and must run before any click or request, because those read header.club. The
 * button either starts the follow flow through a delayed runnable or sends a sign-in request. Each
 * request's result goes to a subscriber object that is given this view.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ResIds;
import app.theme.api.UserApi;
import app.theme.callback.ActionHandler;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.club.pojo.ClubHomePOJO;
import com.jalmelio.thememanager.presentation.club.pojo.ClubPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.utils.DeviceUtils;
import com.jalmelio.thememanager.utils.DisplayUtils;

public class ClubHomeHeaderView extends RelativeLayout implements View.OnClickListener {

	private Context context;
	/**
	 * The callback host found from the context; onClick uses it to schedule work and open pages.
	 */
	ActionHandler activity;

	private UniversalImageView coverView;

	private UniversalImageView avatarView;

	private TextView nameView;

	private TextView fansView;

	private TextView newsView;

	ClubHomePOJO.Header header;

	TextView joinButton;

	public ClubHomeHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		activity = BaseActivity.findCallbackHost(context);
	}

	/**
	 * Relation 1 or 3 counts as joined: it shows the sign-in streak using signNum when sign is
	 * set, or the sign-in label otherwise. Any other relation shows the join label.
	 */
	public String getRelationText() {
		int relation = header.club.relation;
		if (relation == 1 || relation == 3) {
			if (header.club.sign) {
				return "已连续签到 " + header.club.signNum + " 天";
			}
			return "签到";
		}
		return "加入圈子";
	}

	@Override
	public void onClick(View v) {
		// Only the join button is acted on, and only after setData has supplied a header.
		if (v == joinButton) {
			if (header == null) {
				return;
			}
			ClubPOJO c = header.club;
			// Any relation other than 1 or 3 starts the join flow. Members go to sign-in, or to a
			// message when sign is already set.
			if (c.relation != 1 && c.relation != 3) {
				activity.runDelayed(new FetchClubDetailRunnable(this), 3);
			} else {
				if (c.sign) {
					activity.openPage("明天接着来哦");
				} else {
					signIn();
				}
			}

		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		coverView = (UniversalImageView) findViewById(ResIds.clubHomeHeaderCover);
		avatarView = (UniversalImageView) findViewById(ResIds.clubHomeHeaderAvatar);

		avatarView.setAsCircle(true);
		// The avatar's top margin is 16dp on the three checked device kinds below KITKAT.
		// Elsewhere the status bar height is added, so the avatar sits below it.
		LayoutParams lp = (LayoutParams) avatarView.getLayoutParams();
		// below KITKAT these devices do not draw behind the status bar
		if ((DeviceUtils.isVivo() || DeviceUtils.isXiaomi() || DeviceUtils.isOppo())
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			lp.topMargin = DisplayUtils.dpToPx(16);
		} else {
			lp.topMargin = DisplayUtils.getStatusBarHeight() + DisplayUtils.dpToPx(16) ;
		}

		fansView = (TextView) findViewById(ResIds.clubHomeHeaderFans);
		newsView = (TextView) findViewById(ResIds.clubHomeHeaderNews);
		nameView = (TextView) findViewById(ResIds.clubHomeHeaderNickname);
		joinButton = (TextView) findViewById(ResIds.clubHomeJoin);

	}

	/**
	 * Stores the header, fills every field from header.club and the cover, and registers this view
	 * as the click listener. header and header.club must be non-null.
	 */
	public void setData(ClubHomePOJO.Header header) {
		this.header = header;

		coverView.setDimColor(989855744);
		coverView.setData(header.cover);

		avatarView.setImageUrl(header.club.avatar);
		nameView.setText(header.club.title);
		newsView.setText("动态 " + header.club.postsNum);
		fansView.setText("粉丝 " + header.club.fansNum);
		joinButton.setText(getRelationText());
		joinButton.setOnClickListener(this);
		coverView.setOnClickListener(this);
	}

	/**
	 * Subscribes a JoinSubscriber to the follow request for the club's id; it needs a header to be
	 * set.
	 */
	final void fetchClubDetail() {
		UserApi.followClub(header.club.id).subscribe(new JoinSubscriber(this));
	}

	/**
	 * Sends the sign-in request for the club's id, with the result going to a SignSubscriber for
	 * this view.
	 */
	private void signIn() {
		UserApi.signIn(header.club.id).subscribe(new SignSubscriber(this));
	}

}
