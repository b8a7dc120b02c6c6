package com.jalmelio.thememanager.presentation.home.fragment;

import app.club.tabs.H5DownloadListener;

/**
 * Hands downloads of the home web tab to an outside app.
 */
class HomeDownloadListener extends H5DownloadListener {

    HomeDownloadListener(WebFragment fragment) {
        super(fragment);
    }
}
