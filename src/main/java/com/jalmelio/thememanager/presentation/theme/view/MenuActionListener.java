/*
 * Carries out the long-press menu choices for the comment item reached through owner.owner. Report
 * opens the comment's report link and logs an event, delete runs the item's delete API with action
 * 1, and copy puts the comment text, with its HTML stripped, on the clipboard.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.text.Html;
import android.text.TextUtils;

import app.account.AccountHelper;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;

import java.util.LinkedHashMap;

class MenuActionListener implements CommentLongClickDialog.CommentMenuListener {

    final ShowMenuRunnable owner;

    MenuActionListener(ShowMenuRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void report() {
        try {
            // The link must be non-empty and must not be the literal text "null". The statistics
            // event is sent even when the user check below blocks the link. Any exception thrown
            // inside, for example from a missing menu or missing auth info, is swallowed.
            if(!TextUtils.isEmpty(owner.owner.commentPojo.menu.accuseUri) && !"null".equals(owner.owner.commentPojo.menu.accuseUri)){
                if(owner.owner.commentPojo.menu.accuseUri != null && owner.owner.commentPojo.user.isTargetAvailable()){
                    owner.owner.listener.handleUrl(owner.owner.commentPojo.menu.accuseUri);
                }

                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("ReporterName", AccountHelper.getAuthInfo(owner.owner.context).getUser().nickname);
                params.put("BadUserName", owner.owner.nickname == null ? "" : owner.owner.nickname);
                MxStatisticsAgent.onEvent("TM_Comment_LongPress_Click_Report_XDX", params);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void delete() {
        owner.owner.loadReplies(1, owner.owner.commentPojo.menu.delApi);
    }

    @Override
    public void copy() {
        // A null or empty desc does nothing. Html.fromHtml turns the stored markup into plain text
        // before it is copied.
        if(!TextUtils.isEmpty(owner.owner.commentPojo.desc)){
            owner.owner.copyToClipboard(Html.fromHtml(owner.owner.commentPojo.desc).toString());
        }
    }
}
