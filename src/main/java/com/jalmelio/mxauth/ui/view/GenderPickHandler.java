/*
 * Applies a gender chosen on the wheel. When the index differs from the profile's current gender
 * position, the list entry's string is stored in an editable copy, shown in genderText and sent
 * through applyEditUserProfile.
 */
package com.jalmelio.mxauth.ui.view;

import com.jalmelio.mxauth.entity.UserProfile;

class GenderPickHandler implements PickerPopups.GenderCallback {

    final ProfileEditPart2View view;

    GenderPickHandler(ProfileEditPart2View view) {
        this.view = view;
    }

    @Override
    public void onGenderSelected(int position) {
        if(position != view.profile.getGenderPosition()) {
            UserProfile.EditUserProfile profile = view.profile.getEditUserProfile();
            profile.gender = view.profile.getGenderList().get(position).toString();
            view.genderText.setText(profile.gender);
            view.activity.applyEditUserProfile(profile);
        }
    }
}
