/*
 * Handles the first page of the club member list: results go to the adapter and the next-page URL
 * is stored, while errors are logged and passed to the parent through the child view listener. On
 * completion the listener is told that child 1 is selected.
 */
package com.jalmelio.thememanager.presentation.club.view;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.club.pojo.ClubMemberListPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

class MemberInitSubscriber extends ApiErrorSubscriber<ClubMemberListPOJO> {
    final ClubMemberMainView memberView;

    MemberInitSubscriber(ClubMemberMainView memberView) {
        this.memberView = memberView;
    }


    @Override
    public void onApiError(ApiException apiError) {
        LogUtils.log(ClubMemberMainView.TAG, "onInit onError: " + apiError.getMessage());
        // The listener is optional; with none set, the error is only logged. Event code 2 carries
        // the error message.
        if (memberView.childViewListener != null) {
            memberView.childViewListener.onChildEvent(2, apiError.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        if (memberView.childViewListener != null) {
            memberView.childViewListener.onChildSelected(1);
        }
    }

    @Override
    public void onNext(ClubMemberListPOJO clubMemberListPOJO) {
        LogUtils.log(ClubMemberMainView.TAG, "onInit onNext " + clubMemberListPOJO.toString());
        memberView.adapter.setData(null, null, clubMemberListPOJO.list);
        // MemberMoreSubscriber overwrites this same field with each following page.
        memberView.nextUrl = clubMemberListPOJO.meta.next;

    }

}
