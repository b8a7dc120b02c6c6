package com.jalmelio.thememanager.presentation.mine.fragment;

import app.club.tabs.H5DownloadListener;

/**
 * Hands downloads of the user home page's web tab to an outside app.
 */
class HomeDownloadListener extends H5DownloadListener {

    HomeDownloadListener(MineH5Fragment fragment) {
        super(fragment);
    }
}
