package com.jalmelio.thememanager.presentation.mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

/**
 * Hands downloads of the user home page's web tab to an outside app.
 */
class HomeDownloadListener implements DownloadListener {

    final MineH5Fragment fragment;

    HomeDownloadListener(MineH5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (URLUtil.isNetworkUrl(url) && fragment.getActivity() != null) {
            try {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            }
        }
    }
}
