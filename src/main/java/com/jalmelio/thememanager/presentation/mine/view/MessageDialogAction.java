/*
 * Builds a content URI for a personal message dialog targeting the uid of the home header's user.
 * It hands the URI to the host to open, then logs a statistics event.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.net.Uri;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class MessageDialogAction implements Runnable {
    final MessageClickListener clickListener;

    MessageDialogAction(MessageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // The path is appended already encoded, while Uri.Builder encodes the query values; e.g.
        // uid 42 appends message/dialog?type=personal&target=42 to the base URI.
        Uri uri = BaseActivity.contentUriBuilder().appendEncodedPath("message/dialog")
                .appendQueryParameter("type", "personal").appendQueryParameter("target", String.valueOf(clickListener.homeHeaderView.header.user.uid))
                .build();
        clickListener.homeHeaderView.host.handleUri(uri);
        MxStatisticsAgent.onEvent("TM_UserPage_Click_Message_XDX");
    }
}
