/*
 * Forwards a clicked member row to the adapter's callback after casting the entry to ActionTarget;
 * the callback field is read at click time, not when the listener is built.
 */
package app.club.pager;

import android.view.View;

import app.theme.callback.ActionTarget;

import com.jalmelio.thememanager.presentation.club.pojo.ClubMemberListPOJO;

class MemberClickListener implements View.OnClickListener{
    final ClubMemberAdapter adapter;
    final ClubMemberListPOJO.ClubMemberPOJO pojo;
    MemberClickListener(ClubMemberAdapter adapter, ClubMemberListPOJO.ClubMemberPOJO pojo){
        this.adapter = adapter;
        this.pojo = pojo;
    }
    @Override
    public void onClick(View v) {
        adapter.callback.handleTarget((ActionTarget) pojo);
    }
}
