/*
 * Treats the first page title received as the H5 tab having loaded and sends event 1 to the
 * fragment once. The fragment's loaded flag guards this, and H5Fragment resets it in onDestroy.
 * Later titles, such as from navigation, send nothing.
 */
package app.club.tabs;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class H5ChromeClient extends WebChromeClient {
    final H5Fragment fragment;

    H5ChromeClient(H5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle( WebView view, String title ) {
        super.onReceivedTitle(view, title);
        if (!fragment.loaded) {
            fragment.onChildEvent(1, null);
            fragment.loaded = true;
        }
    }
}
