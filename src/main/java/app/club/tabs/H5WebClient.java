package app.club.tabs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalmelio.thememanager.presentation.webview.jsinterface.H5Interface;

class H5WebClient extends WebViewClient {
    final H5Fragment fragment;

    H5WebClient(H5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading( WebView view, String url ) {
        // Pages of other hosts open in the browser, out of reach of the page's script bridge.
        return H5Interface.openOutsidePage(view.getContext(), url)
                || super.shouldOverrideUrlLoading(view, url);
    }
}
