/*
 * Passes each grid span-size query to the member adapter's getSpanSize, so the adapter alone
 * decides how wide each position is.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.support.v7.widget.GridLayoutManager;

class MemberSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ClubMemberMainView memberView;

    MemberSpanSizeLookup(ClubMemberMainView clubMemberMainView) {
        this.memberView = clubMemberMainView;
    }

    @Override
    public int getSpanSize(int position) {
        return memberView.adapter.getSpanSize(position);
    }

}
