/*
 * Handles the reply to a club sign-in for ClubHomeHeaderView. Errors open a page with the
 * exception message.
 */
package com.jalmelio.thememanager.presentation.club.view;

class SignSubscriber extends rx.Subscriber {
    final ClubHomeHeaderView header;

    SignSubscriber(ClubHomeHeaderView header) {
        this.header = header;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        header.activity.openPage(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        header.activity.openPage("签到成功");
        // signNum is read but not changed here, so the label shows the stored count plus one. A
        // signNum of 4 gives 5 days.
        header.joinButton.setText("连续签到 " + (header.header.club.signNum + 1) + " 天");
    }
}
