/*
 * Builds the in-app browser's address bar view and keeps its state: the home URL, the last URL the
 * page reported, the load progress and whether the user is editing. The listener classes read and
 * change these package-private fields directly. A tap on the field starts editing, its key
 * listener loads the typed text through normalizeUrl, a touch on the attached WebView ends
 * editing, and the action button uses progress to load or go back. attachWebView must be called
 * before navigation, since goBackIfPossible uses webView without a null check.
 */
package com.jalmelio.thememanager.ad.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmelio.thememanager.ad.DeviceUtil;

import app.config.LayoutRes;
import app.config.ResIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressBar {
    /**
     * Text placed in the field when editing starts, and the page the action button loads at high
     * progress; setHomeUrl ignores null.
     */
    String homeUrl = "";
    String currentUrl = "";
    int progress = 0;
    WebView webView;

    Context context;

    View rootView;
    EditText inputField;
    ImageView clearButton;
    ImageView faviconView;
    TextView actionButton;

    ProgressBar progressBar;

    /**
     * True from a tap on the field until Enter, Search or a touch on the page; while true,
     * setCurrentUrl stores the URL without overwriting what the user is typing.
     */
    boolean editing = false;

    public View getRootView() {
        return rootView;
    }

    public void setHomeUrl(String homeUrl) {
        if (null != homeUrl) {
            this.homeUrl = homeUrl;
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null)
            progressBar.setProgress(this.progress);
        // Progress of 5 or less leaves the label as it was; the two labels match the two branches
        // of ActionButtonListener.
        if (this.progress > 98)
            actionButton.setText("刷新");
        else if (this.progress > 5)
            actionButton.setText("取消");
    }

    /**
     * Requires attachWebView to have been called.
     */
    public boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void setFavicon(Bitmap favicon) {
        if (faviconView != null && favicon != null) {
            faviconView.setImageBitmap(favicon);
            faviconView.setVisibility(View.VISIBLE);
        } else {
            if (faviconView != null)
                faviconView.setVisibility(View.GONE);
        }
    }

    public void attachWebView(WebView webView) {
        this.webView = webView;
        // Replaces any earlier touch listener on the view so that touching the page ends editing.
        this.webView.setOnTouchListener(new AddressBarTouchListener(this));
    }

    public AddressBar(Context context) {
        this.context = context;
        initViews();
    }


    /**
     * Removes each character in the range U+4E00 to U+9FA5 before the www checks.
     */
    private String stripChinese(String Msg) {
        Pattern patten = Pattern
                .compile("[\u4E00-\u9FA5]");
        Matcher matcher = patten.matcher(Msg);
        return matcher.replaceAll("");
    }

    final String normalizeUrl(String url) {
        String s = stripChinese(url);
        // The exclusions test the raw input, while the www test uses the stripped text.
        if (s.startsWith("www") && !url.startsWith("wwwcom") && !url.startsWith("wwwcn") && !url.startsWith("wwwnet") && !url.startsWith("wwworg")) {
            if (!s.startsWith("www.")) {
                if (s.endsWith("com")) {
                    StringBuilder sb = new StringBuilder(url);
                    // The result is built from the raw input, so stripped characters return, and
                    // the replace hits every occurrence of the suffix, not only the last.
                    sb.replace(0, 3, "www.");
                    s = sb.toString().replace("com", ".com");
                } else if (s.endsWith("cn")) {
                    StringBuilder sb = new StringBuilder(url);
                    sb.replace(0, 3, "www.");
                    s = sb.toString().replace("cn", ".cn");
                } else if (s.endsWith("net")) {
                    StringBuilder sb = new StringBuilder(url);
                    sb.replace(0, 3, "www.");
                    s = sb.toString().replace("net", ".net");
                } else if (s.endsWith("org")) {
                    StringBuilder sb = new StringBuilder(url);
                    sb.replace(0, 3, "www.");
                    s = sb.toString().replace("org", ".org");
                } else {
                    s = url;
                }
            } else {
                s = url;
            }
        } else {
            s = url;
        }
        // Text that already begins with http, including https URLs, gets no prefix.
        if (!s.startsWith("http")) {
            s = "http://" + s;
        }
        return s;
    }

    /**
     * Puts back currentUrl, dropping any typing, and turns off touch focus so that only
     * startEditing, reached through the focus listener, makes the field focusable again.
     */
    final void stopEditing() {
        inputField.setText(currentUrl);
        inputField.clearFocus();
        inputField.setFocusableInTouchMode(false);
        DeviceUtil.hideSoftInput(context);
    }

    /**
     * Shows homeUrl rather than the current page URL, fully selected, so typing replaces it.
     */
    final void startEditing() {
        inputField.setFocusableInTouchMode(true);
        inputField.requestFocus();
        inputField.setText(homeUrl);
        inputField.selectAll();
        DeviceUtil.showKeyboard(context, inputField);
    }

    public void setCurrentUrl(String url) {
        if (inputField != null) {
            if (null != url) {
                this.currentUrl = url;
                // While editing, only currentUrl is stored; the field shows it the next time
                // stopEditing runs.
                if (!editing) {
                    stopEditing();
                }
            }
        }
    }

    /**
     * Inflates with the application context and gives each listener a reference to this bar.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context
                .getApplicationContext());
        rootView = inflater.inflate(LayoutRes.m_h5_title, null);
        inputField = (EditText) rootView.findViewById(ResIds.web_inputer);
        AddressBarFocusListener focusListener = new AddressBarFocusListener(
                AddressBar.this);
        inputField.setOnTouchListener(focusListener);
        AddressBarKeyListener keyListener = new AddressBarKeyListener(
                AddressBar.this);
        inputField.setOnKeyListener(keyListener);
        clearButton = (ImageView) rootView.findViewById(ResIds.h5_address_clr);
        ClearButtonListener clearButtonListener = new ClearButtonListener(AddressBar.this);
        clearButton.setOnClickListener(clearButtonListener);
        faviconView = (ImageView) rootView
                .findViewById(ResIds.web_title_favicon);
        actionButton = (TextView) rootView.findViewById(ResIds.h5_title_action);
        actionButton.setOnClickListener(new ActionButtonListener(
                AddressBar.this));
        progressBar = (ProgressBar) rootView.findViewById(ResIds.progress);
    }

}
