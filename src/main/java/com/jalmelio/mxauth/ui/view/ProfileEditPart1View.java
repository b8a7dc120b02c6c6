/*
 * First profile-editing section: avatar, cover, slogan and nickname rows. onFinishInflate finds
 * the child views and binds this view as their click listener. setData stores the profile and
 * fills the rows. Clicks do nothing until setData has run. Avatar and cover rows ask the hosting
 * ProfileActivity to open a photo picker. Slogan and nickname rows start ProfileEditorActivity for
 * a result, with the current value in the data URI.
 */
package com.jalmelio.mxauth.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ResIds;
import com.jalmelio.mxauth.entity.UserProfile;
import com.jalmelio.mxauth.ui.activities.BaseActivity;
import com.jalmelio.mxauth.ui.activities.ProfileActivity;
import com.jalmelio.mxauth.ui.activities.ProfileEditorActivity;
import com.jalmelio.photopickerlib.image.UniversalImageView;

public class ProfileEditPart1View extends LinearLayout implements android.view.View.OnClickListener {

    private ProfileActivity activity;
    private View lineNickname;
    private TextView nicknameText;
    private View lineAvatar;
    private UniversalImageView avatarImage;
    private View lineCover;
    private UniversalImageView coverImage;
    private View lineSlogan;
    private TextView sloganText;
    private UserProfile profile;

    public ProfileEditPart1View(Context context) {
        this(context, null);
    }

    public ProfileEditPart1View(Context content, AttributeSet attributeSet) {
        super(content, attributeSet);
        // The view must be inflated inside a ProfileActivity, or this cast throws
        // ClassCastException.
        activity = (ProfileActivity)content;
    }

    private void initViews() {
        lineNickname = findViewById(ResIds.lineNickname);
        nicknameText = (TextView) findViewById(ResIds.itemNickName);

        lineAvatar = findViewById(ResIds.lineAvatar);
        avatarImage = (UniversalImageView)findViewById(ResIds.itemAvatar);
        // The avatar is shown as a circle and the cover is not.
        avatarImage.setAsCircle(true);

        lineCover = findViewById(ResIds.lineCover);
        coverImage = (UniversalImageView)findViewById(ResIds.itemCover);

        lineSlogan = findViewById(ResIds.lineSlogan);
        sloganText = (TextView) findViewById(ResIds.itemSlogan);
    }

    private void bindListeners() {
        lineAvatar.setOnClickListener(this);
        lineNickname.setOnClickListener(this);
        lineSlogan.setOnClickListener(this);
        lineCover.setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View view) {
        // The profile is null until setData runs, so rows do nothing before that.
        if(profile == null) {
            return;
        }
        int viewId = view.getId();
        // Rows are matched by view id. If two rows shared an id, the first matching branch would
        // handle the click.
        if (viewId == lineAvatar.getId()) {
            // Avatar and cover use different codes, 1003 and 1004, so the activity can tell which
            // picker returned.
            activity.openPhotoPicker(1003);
        } else if (viewId == lineCover.getId()) {
            activity.openPhotoPicker(1004);
        } else if (viewId == lineSlogan.getId()) {
            Uri targetUri = BaseActivity.newAuthUriBuilder()
                        .path("profile/editor/slogan/")
                        .appendQueryParameter("slogan", profile.slogan == null ? "" : profile.slogan)
                        .build();
            Intent intent = new Intent(activity, ProfileEditorActivity.class);
            intent.setData(targetUri);
            // Request codes 1005 for the slogan and 1006 for the nickname separate the two editor
            // results in the activity.
            activity.startActivityForResult(intent, 1005);
        }  else if (viewId == lineNickname.getId()) {
            Uri targetUri = BaseActivity.newAuthUriBuilder()
                    .path("profile/editor/nickname/")
                    .appendQueryParameter("nickname", profile.nickname == null ? "" : profile.nickname)
                    .build();
            Intent intent = new Intent(activity, ProfileEditorActivity.class);
            intent.setData(targetUri);
            activity.startActivityForResult(intent, 1006);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        bindListeners();
    }

    /**
     * Must run after inflation, because the child views are assigned in onFinishInflate.
     */
    public void setData(UserProfile profile) {
        this.profile = profile;
        avatarImage.setImageUrl(profile.avatar);
        // An empty slogan leaves whatever text the row already shows.
        if(!TextUtils.isEmpty(profile.slogan)) {
            sloganText.setText(profile.slogan);
        }
        coverImage.setImageUrl(profile.thumb);
        // The nickname is set without a check, so a null value clears the row's text.
        nicknameText.setText(profile.nickname);
    }
}
