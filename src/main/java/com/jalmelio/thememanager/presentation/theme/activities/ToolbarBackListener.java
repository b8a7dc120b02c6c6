/*
 * Closes ThemeCommentActivity when its toolbar navigation button is clicked; the activity installs
 * this listener in initViews.
 */
package com.jalmelio.thememanager.presentation.theme.activities;

import android.util.Log;
import android.view.View;

class ToolbarBackListener implements View.OnClickListener {
    final ThemeCommentActivity activity;

    ToolbarBackListener(ThemeCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e(ThemeCommentActivity.TAG, "onToolBar click");
        activity.finish();
    }
}
