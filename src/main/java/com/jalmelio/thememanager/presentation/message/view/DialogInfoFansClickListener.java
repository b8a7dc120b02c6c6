/*
 * Opens an info item's target URI through the view's action handler and logs a comments fan-click
 * event.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.text.TextUtils;
import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.message.pojo.DialogInfoItem;

class DialogInfoFansClickListener implements View.OnClickListener {

    final DialogInfoItem item;
    final DialogItemInfoView view;

    DialogInfoFansClickListener(DialogItemInfoView view, DialogInfoItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null or empty URI skips both the navigation and the event.
        if (!TextUtils.isEmpty(item.targetUri)) {
            view.callback.handleUrl(item.targetUri);
            MxStatisticsAgent.onEvent("TM_Mes_Comments_ClickFans_XDX");
        }
    }
}
