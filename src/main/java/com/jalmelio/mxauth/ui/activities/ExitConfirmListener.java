/*
 * Dialog button handler that closes ProfileActivity without saving; showDiscardDialog puts it on
 * the negative button.
 */
package com.jalmelio.mxauth.ui.activities;

import android.content.DialogInterface;

class ExitConfirmListener implements android.content.DialogInterface.OnClickListener
{
    final ProfileActivity activity;

    ExitConfirmListener(ProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.activity.finish();
    }
}
