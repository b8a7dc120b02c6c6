/*
 * Opens the item author's target URI through the view's action handler and logs an event chosen by
 * the view's kind.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.text.TextUtils;
import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;

class DialogInfo2UserClickListener implements View.OnClickListener {

    final DialogItem item;
    final DialogItemInfo2View view;

    DialogInfo2UserClickListener(DialogItemInfo2View view, DialogItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // item.author must be non-null, and an empty URI skips both navigation and logging.
        if (!TextUtils.isEmpty(item.author.targetUri)) {
            view.callback.handleUrl(item.author.targetUri);

            // Unlike the theme click, "fans" logs an event here; kinds other than fans, marks and
            // like log nothing.
            if ("fans".equals(view.kind)){
                MxStatisticsAgent.onEvent("TM_Mes_NewFans_ClickFans_XDX");
            } else if ("marks".equals(view.kind)){
                MxStatisticsAgent.onEvent("TM_Mes_Mark_ClickMarker_XDX");
            } else if ("like".equals(view.kind)){
                MxStatisticsAgent.onEvent("TM_Mes_Like_ClickLiker_XDX");
            }
        }
    }
}
