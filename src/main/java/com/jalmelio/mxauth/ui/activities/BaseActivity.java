/*
 * Base screen for the auth UI that switches a load-state overlay. A subclass binds a
 * NetErrAndLoadView with bindNetErrView, and its content view plus a ChildViewHost with
 * bindChildView. showStateWithMessage or onRetry then switch between loading (0), content (1) and
 * error (2). Both bind calls register this activity as the listener. When the layout has a
 * toolbar, onCreate makes its navigation button finish the activity.
 */
package com.jalmelio.mxauth.ui.activities;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import app.config.ResStyles;
import app.config.ResIds;
import app.activity.ActivityHelper;

import com.jalmelio.mxauth.ui.common.ChildViewHost;
import com.jalmelio.mxauth.ui.common.ChildViewListener;
import com.jalmelio.mxauth.ui.common.NetErrAndLoadView;

public class BaseActivity extends AppCompatActivity implements
        ChildViewListener, ChildViewHost
{
    private Toolbar toolbar;
    private View mainView;
    private NetErrAndLoadView netErrAndLoadView;
    private ChildViewListener childViewListener;
    private ChildViewHost loadStateListener;

    public static Uri.Builder newAuthUriBuilder()
    {
        return new Uri.Builder().scheme("jalmelio").authority("auth");
    }

    protected void bindNetErrView(NetErrAndLoadView view)
    {
        netErrAndLoadView = view;
        netErrAndLoadView.setOnChildViewListener(this);
    }

    public void showToast(String str)
    {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    protected String pagePath;

    public void setPagePath(String path)
    {
        pagePath = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ActivityHelper.init(this);
        super.onCreate(savedInstanceState);
        // The lookup finds the toolbar only if the subclass called setContentView before
        // super.onCreate, as ProfileActivity and ProfileEditorActivity do; otherwise no listener
        // is set.
        View view = findViewById(ResIds.toolbar);
        if (view == null || !(view instanceof Toolbar))
            return;
        toolbar = (Toolbar) view;
        toolbar.setNavigationOnClickListener(new ToolbarFinishListener(this));
    }

    public void applyTheme()
    {
        // The theme changes only on API 24 and later. Callers run this before setContentView so
        // the inflated views use it.
        if (Build.VERSION.SDK_INT >= 24)
        {
            setTheme(ResStyles.tmLibTheme_M);
        }
    }

    /**
     * 实现通知该父Activity子View的状态
     * 1. 加载完成,
     * 2. 加载页面出错
     */
    @Override
    public void setOnChildViewListener(ChildViewListener listener)
    {
        childViewListener = listener;
    }

    /**
     * 显示指定的加载状态
     */
    @Override
    public void onRetry(int state)
    {
        // ProfileLoadSubscriber calls this with 1 to reveal the content after a load.
        showStateWithMessage(state, null);
    }

    @Override
    public void onStateChanged(int state)
    {

    }

    /**
     * 绑定需要加载状态的View
     */
    protected void bindChildView(View view, ChildViewHost listener)
    {
        mainView = view;
        loadStateListener = listener;
        loadStateListener.setOnChildViewListener(this);
    }

    public void showStateWithMessage(int state, String message)
    {
        applyState(state, message, null);
    }

    public void applyState(int state, String message, View view)
    {
        // Both the overlay and the content view must be bound first; until then every state
        // request is ignored. Unknown state values also do nothing.
        if (mainView == null || netErrAndLoadView == null) return;
        switch (state)
        {
            // 加载中
            case 0:
            {
                netErrAndLoadView.showLoading();
                mainView.setVisibility(View.GONE);
                // The host is told only when loading starts; the error and content states do not
                // notify it.
                loadStateListener.onStateChanged(0);
                break;
            }
            // 加载出错
            case 2:
            {
                netErrAndLoadView.setVisibility(View.VISIBLE);
                netErrAndLoadView.showError(message);
                mainView.setVisibility(View.GONE);
                break;
            }
            // 加载完成
            case 1:
            {
                netErrAndLoadView.setVisibility(View.GONE);
                mainView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
