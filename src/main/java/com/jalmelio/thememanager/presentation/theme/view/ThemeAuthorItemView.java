/*
 * Card showing an author's avatar, optional medal, nickname, level and follow button, bound from
 * JSON card data or a UserPOJO. Taps on the card row go to the inherited listener as an
 * ActionTarget, and follow-button taps go to a FollowClickListener. While attached, the view
 * observes the shared range state, so a follow change reported there for the same uid updates the
 * button.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.content.Context;
import android.text.TextUtils;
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
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.common.pojo.UserPOJO;

import java.util.Observable;
import java.util.Observer;

/**
 * 作者介绍ItemView,主要显示作者头像，姓名等
 */
public class ThemeAuthorItemView extends CardView implements View.OnClickListener,Observer {
    UserPOJO user;
    private UniversalImageView avatarView;
    private TextView nickNameView;
    private UniversalImageView medalView;
    private TextView levelView;
    FollowButton followButton;

    public ThemeAuthorItemView(Context context) {
        this(context, null);
    }

    public ThemeAuthorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        // Parses the entity's data string as a UserPOJO with the inherited gson. A null result
        // makes bindUser return false.
        final UserPOJO user = gson.fromJson(entity.data, UserPOJO.class);
        return bindUser(user);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (UniversalImageView) findViewById(ResIds.uiv_user_avatar);
        nickNameView = (TextView) findViewById(ResIds.tv_nick_name);
        medalView = (UniversalImageView) findViewById(ResIds.uiv_item_medal);
        levelView = (TextView) findViewById(ResIds.tv_item_lv);
        followButton = (FollowButton) findViewById(ResIds.btn_flow);
        LinearLayout parentView = (LinearLayout) findViewById(ResIds.parentView);
        parentView.setOnClickListener(this);
        bindFollowClick();
        // While attached, the shared RangeState observable keeps a reference to this view and calls
        // update on each notification.
        addOnAttachStateChangeListener(new AttachedObserver(StateHub.getInstance().getRangeState(), this));
    }

    /**
     * Returns false and changes nothing for a null user. Otherwise it stores the user, which
     * onClick and update read, and fills the views.
     */
    public boolean bindUser(final UserPOJO user) {
        if (user == null)
            return false;

        this.user = user;
        avatarView.setAsCircle(true);
        avatarView.setImageUrl(user.avatar);
        if (!TextUtils.isEmpty(user.medal)) {
            medalView.setVisibility(View.VISIBLE);
            medalView.setImageNoBackGroundUrl(user.medal);
        } else {
            medalView.setVisibility(View.GONE);
        }
        nickNameView.setText(user.nickname);
        // A level of "5" is shown as "Lv.5", and an empty level hides the label.
        if (!TextUtils.isEmpty(user.level)) {
            levelView.setText(String.format("Lv.%s", user.level));
        } else {
            levelView.setVisibility(View.GONE);
        }
        // Relation 0 or 1 selects the follow button, 2 or 3 clears it, and any other value hides
        // it.
        followButton.setFollow(user.relation);

        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.parentView) {
            // user must have been bound before a click. Relation 0 also logs a statistics event
            // before the user is passed on.
            if (user.relation == 0){
                MxStatisticsAgent.onEvent("Theme_Author_Click_CG");
            }
            listener.handleTarget((ActionTarget) user);
        }

    }

    private void bindFollowClick() {
        followButton.setOnClickListener(new FollowClickListener(this));
    }


    /**
     * 被观察者发生改变,回调这里
     *
     * @param o   被观察者
     */
    @Override
    public void update(Observable o, Object arg) {
        // The range state is reused as a follow message: start holds the state code and end the
        // uid. Notifications for another uid, or before any user is bound, are ignored. Code 1
        // clears the button, code 2 selects it, and other codes change nothing.
        if (o.getClass() == RangeState.class) {
            int satae = StateHub.getInstance().getRangeState().start;
            int uid = StateHub.getInstance().getRangeState().end;
            if (user == null || user.uid != uid) return;
            if (satae == 1) {
                followButton.setSelect(false);
            }
            if (satae == 2){
                followButton.setSelect(true);
            }
        }
    }
}
