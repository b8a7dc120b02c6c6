/*
 * Applies a birthday chosen in the picker to the profile shown by ProfileEditPart2View. The change
 * goes into an editable copy, is shown in birthdayText and is sent through applyEditUserProfile
 * only when the stored birthday is empty or differs from the chosen string, such as "1990-05-12".
 */
package com.jalmelio.mxauth.ui.view;

import android.text.TextUtils;

import com.jalmelio.mxauth.entity.UserProfile;

class BirthdayPickHandler implements PickerPopups.BirthdayCallback {

    final ProfileEditPart2View view;

    BirthdayPickHandler(ProfileEditPart2View view) {
        this.view = view;
    }

    @Override
    public void onBirthdaySelected(String birthday) {
        if(TextUtils.isEmpty(view.profile.birthday) || !birthday.equals(view.profile.birthday)) {
            UserProfile.EditUserProfile profile = view.profile.getEditUserProfile();
            profile.birthday = birthday;
            view.birthdayText.setText(profile.birthday);
            view.activity.applyEditUserProfile(profile);
        }
    }
}
