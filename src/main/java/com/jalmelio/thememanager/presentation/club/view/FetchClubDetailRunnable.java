package com.jalmelio.thememanager.presentation.club.view;

/**
 * Joins the club once the login and network checks of runDelayed have passed.
 */
class FetchClubDetailRunnable implements Runnable {
    final ClubHomeHeaderView header;

    FetchClubDetailRunnable(ClubHomeHeaderView header) {
        this.header = header;
    }

    @Override
    public void run() {
        header.fetchClubDetail();
    }
}
