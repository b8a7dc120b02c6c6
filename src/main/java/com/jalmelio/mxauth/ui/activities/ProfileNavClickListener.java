/*
 * Toolbar navigation handler for ProfileActivity. With unsaved edits it asks about saving through
 * showDiscardDialog; otherwise it closes the screen.
 */
package com.jalmelio.mxauth.ui.activities;

import android.view.View;

class ProfileNavClickListener implements View.OnClickListener
{
    final ProfileActivity activity;

    ProfileNavClickListener(ProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.edited) activity.showDiscardDialog();
        else activity.finish();
    }
}
