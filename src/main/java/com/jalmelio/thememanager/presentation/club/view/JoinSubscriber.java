/*
 * Handles the reply to a club-join request for ClubHomeHeaderView. Each value marks the club
 * relation as 1 and relabels the join button, and completion or error opens a page with a message.
 */
package com.jalmelio.thememanager.presentation.club.view;

class JoinSubscriber extends rx.Subscriber {
    final ClubHomeHeaderView header;

    JoinSubscriber(ClubHomeHeaderView header) {
        this.header = header;
    }

    /**
     * Rx delivers onNext before onCompleted, so the button is already relabelled when the success
     * page opens.
     */
    @Override
    public void onCompleted() {
        header.activity.openPage("恭喜，成功加入");
    }

    @Override
    public void onError(Throwable e) {
        header.activity.openPage(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        header.header.club.relation = 1;
        header.joinButton.setText("签到");
    }
}
