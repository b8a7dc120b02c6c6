/*
 * Club tab that shows a web page in a WebView with a script bridge. newInstance stores the tab's
 * url in the arguments. onCreateView reads it back, inflates the layout, binds the error and main
 * views, and configures the WebView and its clients. onActivityCreated then adds the bridge and
 * loads the page. H5ChromeClient marks the first load through the shared loaded flag, and
 * selectPage(0) reloads the same url.
 */
package app.club.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.club.pojo.ClubHomePOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.webview.jsinterface.H5Interface;

public class H5Fragment extends ClubTabFragment {
    private WebView webView;
    /**
     * Set by H5ChromeClient on the first title so event 1 is sent only once; package-private for
     * that reason.
     */
    boolean loaded = false;

    public H5Fragment() {
        setPageUrl("/club/h5/");
    }

    /**
     * Read from the arguments in each onCreateView; null if the tab config had no url.
     */
    private String url;

    public static H5Fragment newInstance( ClubHomePOJO.TabConfig item ) {
        H5Fragment h5Fragment = new H5Fragment();
        Bundle bd = new Bundle();
        bd.putString("url", item.url);
        h5Fragment.setArguments(bd);
        // Arguments survive fragment recreation, so the url is read back from them.
        return h5Fragment;
    }

    private void initViews( View view ) {
        NetErrAndLoadView netErrAndLoadView = (NetErrAndLoadView) view.findViewById(ResIds.netErrAndLoad);
        bindErrorView(netErrAndLoadView);

        webView = (WebView) view.findViewById(ResIds.webview);
        bindMainView(webView, this);
    }

    private void setupWebView() {
        webView.requestFocusFromTouch();
        WebSettings settings = webView.getSettings();
        // Script must run for the page to reach the bridge added in onActivityCreated.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Colour 0 is fully transparent, so the layout behind shows through until the page paints.
        webView.setBackgroundColor(0);
        bindClients();
    }

    private void bindClients() {
        webView.setWebViewClient(new H5WebClient(this));
        webView.setDownloadListener(new H5DownloadListener(this));
        webView.setWebChromeClient(new H5ChromeClient(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so that a later load sends the loaded event again.
        loaded = false;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so webView is already assigned. The bridge is added under the
        // name "app" before loadUrl so the first page can see it.
        H5Interface h5Interface = new H5Interface(getActivity(), webView, BaseActivity.findCallbackHost(getActivity()));
        webView.addJavascriptInterface(h5Interface, "app");
        webView.loadUrl(url);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        url = getArguments().getString("url");
        View view = inflater.inflate(LayoutRes.tm_mine_home_fragment_h5, container, false);
        initViews(view);
        setupWebView();
        return view;
    }

    @Override
    public void selectPage( int state ) {
        // Other states leave the page as it is.
        if (state == 0)
            webView.loadUrl(url);
    }

}
