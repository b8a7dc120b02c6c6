/*
 * Child view that shows either a progress bar or an error message, and turns itself into a retry
 * button on error. showError installs a RetryClickListener, which reports onRetry(0) to the
 * listener set through setOnChildViewListener and then clears the click listener, so each
 * showError allows at most one retry.
 */
package com.jalmelio.mxauth.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.config.ResIds;

public class NetErrAndLoadView extends LinearLayout implements ChildViewHost {

    /**
     * Package-private so RetryClickListener can reach it. It must be set before an error click, or
     * the click throws NullPointerException.
     */
    ChildViewListener listener;
    private ProgressBar progressBar;
    private TextView messageText;

    public NetErrAndLoadView(Context context){
        this(context, null);
    }

    public NetErrAndLoadView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    @Override
    public void setOnChildViewListener(ChildViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are looked up here, so showLoading and showError work only after inflation
        // has finished.
        progressBar = (ProgressBar)findViewById(ResIds.progressBar);
        messageText = (TextView)findViewById(ResIds.textView);
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        messageText.setVisibility(GONE);
    }

    public void showError(String message) {
        progressBar.setVisibility(GONE);
        messageText.setVisibility(VISIBLE);
        messageText.setText(message);
        setOnClickListener(new RetryClickListener(this));
    }
}
