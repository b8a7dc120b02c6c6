package app.club.tabs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class H5WebClient extends WebViewClient {
    final H5Fragment fragment;

    H5WebClient(H5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading( WebView view, String url ) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
