/*
 * Footer row with a progress bar and a status line, switched between a loading state and a
 * message. The child views are found in onFinishInflate, so the view must be inflated from a
 * layout with those ids before showMessage or showLoading runs.
 */
package com.jalmelio.thememanager.presentation.common.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.thememanager.utils.LogUtils;

public class RecyclerFooterView extends LinearLayout {
    private String tag = RecyclerFooterView.class.getName();
    private ProgressBar progressBar;
    private TextView statusText;
    private String loadingText = "加载中...";

    public RecyclerFooterView(Context context) {
        this(context, null);
    }

    public RecyclerFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示文字信息
     */
    public void showMessage(String msg) {
        progressBar.setVisibility(GONE);
        statusText.setText(msg);
    }

    /**
     * 显示加载请求
     */
    public void showLoading() {
        LogUtils.log(tag, "onInit()");
        progressBar.setVisibility(VISIBLE);
        statusText.setText(loadingText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = (ProgressBar) findViewById(ResIds.progressBar);
        statusText = (TextView) findViewById(ResIds.statusText);
        // Every newly inflated footer starts in the loading state.
        showLoading();
    }
}
