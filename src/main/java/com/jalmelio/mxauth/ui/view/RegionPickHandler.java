/*
 * Writes the chosen province, city and their ids into an editable copy of the profile held by the
 * view behind the RegionLoadCallback. It then refreshes the region text from that copy and submits
 * it through applyEditUserProfile. Unlike the gender and birthday handlers, it applies the choice
 * even when nothing changed.
 */
package com.jalmelio.mxauth.ui.view;

import com.jalmelio.mxauth.entity.UserProfile;

class RegionPickHandler implements PickerPopups.RegionCallback {

    final RegionLoadCallback handler;

    RegionPickHandler(RegionLoadCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onRegionSelected(String province, String city, int pid, int cid) {
        UserProfile.EditUserProfile profile = handler.view.profile.getEditUserProfile();
        profile.province = province;
        profile.city = city;
        profile.pid = pid;
        profile.cid = cid;
        handler.view.regionText.setText(profile.getRegionText());
        handler.view.activity.applyEditUserProfile(profile);
    }
}
