/*
 * Handles each following page of the member list: items are appended to the adapter and the
 * next-page URL moves forward. The loading flag, which MemberScrollListener checks, is cleared on
 * both error and completion, so a later scroll can start another load.
 */
package com.jalmelio.thememanager.presentation.club.view;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.club.pojo.ClubMemberListPOJO;

class MemberMoreSubscriber extends ApiErrorSubscriber<ClubMemberListPOJO> {
    final ClubMemberMainView memberView;

    MemberMoreSubscriber(ClubMemberMainView memberMainView) {
        this.memberView = memberMainView;
    }


    @Override
    public void onApiError(ApiException apiError) {
        // The error text is shown in the list footer. Loading is reset, so the next qualifying
        // scroll retries.
        memberView.adapter.showFooterMessage(apiError.getMessage());
        memberView.loading = false;
    }

    @Override
    public void onCompleted() {
        memberView.loading = false;
    }

    @Override
    public void onNext(ClubMemberListPOJO clubMemberListPOJO) {
        memberView.adapter.appendItems(clubMemberListPOJO.list);
        memberView.nextUrl = clubMemberListPOJO.meta.next;
    }

}
