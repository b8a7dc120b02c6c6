package app.club.tabs;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.jalmelio.thememanager.presentation.common.view.BaseFragment;

/**
 * Hands downloads of a web tab (the club's, home's, a user home page's) to an outside app.
 */
public class H5DownloadListener implements DownloadListener {
    final BaseFragment fragment;

    protected H5DownloadListener(BaseFragment fragment) {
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
