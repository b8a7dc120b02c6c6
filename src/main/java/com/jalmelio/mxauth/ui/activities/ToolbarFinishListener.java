/*
 * Navigation click handler that BaseActivity puts on the toolbar; a click finishes the activity.
 */
package com.jalmelio.mxauth.ui.activities;

import android.view.View;

class ToolbarFinishListener implements View.OnClickListener
{
    final BaseActivity activity;

    ToolbarFinishListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
