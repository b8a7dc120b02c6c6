/*
 * Click handler that finishes the given middle-page activity, closing it when the bound view is
 * tapped.
 */
package com.jalmelio.thememanager.ad;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final OpenActivity activity; // 中间页面activity

    CloseClickListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
