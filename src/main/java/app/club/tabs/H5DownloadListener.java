package app.club.tabs;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

/**
 * Hands downloads of the club's web tab to an outside app.
 */
class H5DownloadListener implements DownloadListener {
    final H5Fragment fragment;

    H5DownloadListener(H5Fragment fragment) {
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
