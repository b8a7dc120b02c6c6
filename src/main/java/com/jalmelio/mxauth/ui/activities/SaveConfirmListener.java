/*
 * Positive button of the save prompt from showDiscardDialog; it starts saveProfile and leaves the
 * screen open.
 */
package com.jalmelio.mxauth.ui.activities;

import android.content.DialogInterface;

class SaveConfirmListener implements DialogInterface.OnClickListener
{
    final ProfileActivity activity;

    SaveConfirmListener(ProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.saveProfile();
    }
}
