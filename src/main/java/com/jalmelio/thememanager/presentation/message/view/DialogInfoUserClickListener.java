/*
 * Opens the author's target URI for an info item through the view's action handler and logs a
 * comments user-click event.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.text.TextUtils;
import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;

class DialogInfoUserClickListener implements View.OnClickListener {

    final DialogItem item;
    final DialogItemInfoView view;

    DialogInfoUserClickListener(DialogItemInfoView view, DialogItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // item.author must be non-null; the event is logged only when navigation happens.
        if (!TextUtils.isEmpty(item.author.targetUri)) {
            view.callback.handleUrl(item.author.targetUri);
            MxStatisticsAgent.onEvent("TM_Mes_Comments_ClickUser_XDX");
        }
    }
}
