/*
 * Second profile-editing section: gender, birthday and region rows. Each click opens a picker
 * through PickerPopups. The matching handler (GenderPickHandler, BirthdayPickHandler, or
 * RegionLoadCallback followed by RegionPickHandler) reads and writes this view's package-private
 * fields. It updates the row text and passes an editable profile copy to the activity's
 * applyEditUserProfile.
 */
package com.jalmelio.mxauth.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ResIds;
import com.jalmelio.mxauth.entity.UserProfile;
import com.jalmelio.mxauth.srv.ProfileService;
import com.jalmelio.mxauth.ui.activities.ProfileActivity;

public class ProfileEditPart2View extends LinearLayout implements android.view.View.OnClickListener {

    /**
     * These fields are package-private so the pick handlers can read the profile and update the
     * text views and activity.
     */
    UserProfile profile;
    ProfileActivity activity;
    TextView genderText;
    TextView birthdayText;
    TextView regionText;
    private View lineGender;
    private View lineBirthday;
    private View lineRegion;

    public ProfileEditPart2View(Context context) {
        this(context, null);
    }

    public ProfileEditPart2View(Context content, AttributeSet attributeSet) {
        super(content, attributeSet);
        // The view must be inflated inside a ProfileActivity, or this cast throws
        // ClassCastException.
        activity = (ProfileActivity)content;
    }

    private void initViews() {
        lineGender = findViewById(ResIds.lineGender);
        lineBirthday = findViewById(ResIds.lineBirthday);
        lineRegion = findViewById(ResIds.lineRegion);
        genderText = (TextView) findViewById(ResIds.itemGender);
        birthdayText = (TextView) findViewById(ResIds.itemBirthday);
        regionText = (TextView) findViewById(ResIds.itemRegion);
    }

    private void bindListeners() {
        lineGender.setOnClickListener(this);
        lineBirthday.setOnClickListener(this);
        lineRegion.setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View view) {
        // The pickers need the profile, so clicks are ignored until setData has run.
        if(profile == null) {
            return;
        }
        int viewId = view.getId();
        if(viewId == lineGender.getId()) {
            pickGender();
        }  else if (viewId == lineBirthday.getId()) {
            pickBirthday();
        }  else if (viewId == lineRegion.getId()) {
            pickRegion();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        bindListeners();
    }

    public void setData(UserProfile profile) {
        this.profile = profile;
        genderText.setText(profile.getGenderText());
        birthdayText.setText(profile.getBirthdayText());
        regionText.setText(profile.getRegionText());
    }

    private void pickBirthday() {
        // The displayed text becomes the picker's starting date. Text that is not in yyyy-MM-dd
        // form makes the picker open on today's date.
        String text = birthdayText.getText().toString();
        PickerPopups.showBirthdayPicker(activity, text, new BirthdayPickHandler(this));
    }

    private void pickGender() {
        PickerPopups.showGenderPicker(activity, profile.getGenderList(), profile.getGenderPosition(),
                new GenderPickHandler(this));
    }

    private void pickRegion() {
        // Regions are fetched first. RegionLoadCallback receives the result and takes it on to the
        // region picker.
        ProfileService.getInstance(activity).getRegions().subscribe(new RegionLoadCallback(this));
    }
}
