/*
 * Toggles the activity's shared MorePopupWindow at the tapped view: one tap shows it and the next
 * hides it.
 */
package com.jalmelio.thememanager.presentation.local;

import android.view.View;

class MoreButtonClickListener implements View.OnClickListener {
    final LocalActivity activity;

    MoreButtonClickListener(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.morePopup.show(view);
    }
}
