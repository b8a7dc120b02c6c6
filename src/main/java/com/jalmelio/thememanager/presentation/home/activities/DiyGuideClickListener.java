/*
 * Hides the first-run DIY guide overlay when it is tapped and clears the preference flag, so
 * showDiyGuide does not show it again.
 */
package com.jalmelio.thememanager.presentation.home.activities;

import android.view.View;

import com.jalmelio.thememanager.utils.PrefsHelper;

class DiyGuideClickListener implements View.OnClickListener {
    final HomeActivity activity;

    DiyGuideClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.diyGuideLayout.setVisibility(View.GONE);
        PrefsHelper.setFirstShowGuideDiy(activity, false);
    }
}
