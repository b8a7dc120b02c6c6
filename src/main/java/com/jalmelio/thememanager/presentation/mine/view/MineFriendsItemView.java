/*
 * Shows one user as a card in a friends list, with a round avatar, nickname, slogan and
 * follow-button state, and turns a tap on the row into an action on that user. onFinishInflate
 * must run before bindUser, because it looks up the child views that bindUser writes to. The row
 * tap goes to the inherited listener, while the follow button and avatar get their own click
 * listener objects. While attached, the view observes the shared RangeState. update then sets the
 * follow button's selected state for changes whose end matches this user's uid.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ResIds;
import app.theme.callback.ActionTarget;
import app.home.state.RangeState;
import app.home.state.AttachedObserver;
import app.home.state.StateHub;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.common.pojo.UserPOJO;
import com.jalmelio.thememanager.presentation.theme.view.FollowButton;

import java.util.Observable;
import java.util.Observer;

public class MineFriendsItemView extends CardView implements View.OnClickListener, Observer {
	UserPOJO user;
	private UniversalImageView avatarView;
	private TextView nickNameView;
	FollowButton followButton;
	private TextView sloganView;
	
	Context context;
	private LinearLayout parentView;
	public MineFriendsItemView(Context context) {
		this(context, null);
	}

	public MineFriendsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public boolean bindEntity(CardEntity entity) {
		// The card's JSON payload in entity.data is parsed with the inherited gson into a
		// UserPOJO. A parse that yields null reaches bindUser and makes this return false.
		return bindUser(gson.fromJson(entity.data, UserPOJO.class));
	}
	public boolean bindUser(UserPOJO user) {
		// A null user leaves the previously bound user and widgets untouched.
		if (user == null) {
			return false;
		}
		// The stored user is what onClick passes on and what update compares uids against.
		this.user = user;
		avatarView.setAsCircle(true);
		avatarView.setImageUrl(user.avatar);
		nickNameView.setText(user.nickname);
		
		sloganView.setText(user.slogan);
		followButton.setFollow(user.relation);
		return true;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		avatarView = (UniversalImageView) findViewById(ResIds.itemAvatar);
		nickNameView = (TextView) findViewById(ResIds.itemNickName);
		sloganView = (TextView) findViewById(ResIds.itemSlogan);
		followButton = (FollowButton) findViewById(ResIds.itemFollow);
		parentView=(LinearLayout) findViewById(ResIds.parentView);
		parentView.setOnClickListener(this);
		bindListeners();
		// While attached, every item is registered with the single RangeState, so update runs for
		// every change, not just this user's.
		addOnAttachStateChangeListener(new AttachedObserver(StateHub.getInstance().getRangeState(), this));
	}

	@Override
	public void onClick(View v) {
		if(v==parentView){
			// The guard skips taps that arrive before any bind, and users whose target is not
			// available.
			if (user != null && user.isTargetAvailable()) {
				listener.handleTarget((ActionTarget) user);
			}
		}
	}

	private void bindListeners() {
		// Each listener is a separate object given this view, so the follow button and the avatar
		// are not handled by onClick.
		followButton.setOnClickListener(new FriendsItemClickListener(this));
		avatarView.setOnClickListener(new FriendsCardClickListener(this));
	}
	
	@Override
	public void update(Observable observable, Object data) {
		if(observable.getClass() == RangeState.class){
			int start = StateHub.getInstance().getRangeState().start;
			int end = StateHub.getInstance().getRangeState().end;
			
			// only react to changes that concern this item's user
			if(user == null || user.uid != end) return;
			// For example, start 2 with end 42 and user.uid 42 selects the button, and start 1
			// deselects it. Any other start value leaves it as it was.
			if(start==1){
				followButton.setSelect(false);
			}
			if(start==2){
				followButton.setSelect(true);
			}
		}
		
	}
}
