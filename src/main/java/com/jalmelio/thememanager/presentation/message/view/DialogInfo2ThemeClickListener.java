/*
 * Opens an info2 item's target URI through the view's action handler and logs a statistics event
 * that depends on the view's kind.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.text.TextUtils;
import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.message.pojo.DialogInfoItem;

class DialogInfo2ThemeClickListener implements View.OnClickListener {

    final DialogItemInfo2View view;
    final DialogInfoItem item;

    DialogInfo2ThemeClickListener(DialogItemInfo2View view, DialogInfoItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // An item with no target URI does nothing and logs nothing.
        if (!TextUtils.isEmpty(item.targetUri)) {
            view.callback.handleUrl(item.targetUri);
            // The kind "fans" logs no event here, "marks" and "like" each log their own
            // theme-click event, and any other kind logs nothing.
            if ("fans".equals(view.kind)){
            } else if ("marks".equals(view.kind)){
                MxStatisticsAgent.onEvent("TM_Mes_Mark_ClickTheme_XDX");
            } else if ("like".equals(view.kind)){
                MxStatisticsAgent.onEvent("TM_Mes_Like_ClickTheme_XDX");
            }
        }
    }
}
