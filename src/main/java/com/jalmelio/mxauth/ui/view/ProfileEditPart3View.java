/*
 * Third profile-editing section: password and phone rows. Only the password row takes clicks. It
 * opens ProfileEditorActivity on the password path without waiting for a result. setData decides
 * which rows are visible.
 */
package com.jalmelio.mxauth.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account.AccountHelper;
import app.config.ResIds;
import com.jalmelio.mxauth.entity.UserProfile;
import com.jalmelio.mxauth.ui.activities.BaseActivity;
import com.jalmelio.mxauth.ui.activities.ProfileActivity;
import com.jalmelio.mxauth.ui.activities.ProfileEditorActivity;

public class ProfileEditPart3View extends LinearLayout implements android.view.View.OnClickListener {

    private ProfileActivity activity;
    private View linePassword;
    private View linePhone;
    private TextView phoneText;

    public ProfileEditPart3View(Context context) {
        this(context, null);
    }

    public ProfileEditPart3View(Context content, AttributeSet attributeSet) {
        super(content, attributeSet);
        // The view must be inflated inside a ProfileActivity, or this cast throws
        // ClassCastException.
        activity = (ProfileActivity)content;
    }

    private void initViews() {
        linePassword = findViewById(ResIds.linePassword);
        linePhone = findViewById(ResIds.linePhone);
        phoneText = (TextView) findViewById(ResIds.itemPhone);
    }

    private void bindListeners() {
        // Only the password row gets a listener, so the phone row does not respond to clicks.
        linePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View view) {
        // Unlike the other sections, there is no profile check, so this works before setData has
        // run.
        if(view.getId() == linePassword.getId()) {
            Uri targetUri = BaseActivity.newAuthUriBuilder()
                    .path("profile/editor/password/")
                    .build();
            Intent intent = new Intent(activity, ProfileEditorActivity.class);
            intent.setData(targetUri);
            // Started without a request code, so no result comes back to this view.
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        bindListeners();
    }

    /**
     * The profile argument is unused. The password row is visible only when the stored auth info
     * reports isLoginWithJalmelio().
     */
    public void setData(UserProfile profile) {
        linePassword.setVisibility(AccountHelper.getAuthInfo(activity).isLoginWithJalmelio() ? VISIBLE : GONE);
        // setData hides the phone row and its divider.
        linePhone.setVisibility(GONE);
        findViewById(ResIds.linePhoneDivider).setVisibility(GONE);
    }
}
