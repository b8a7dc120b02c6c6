/*
 * Base class for channel list screens that switch between a content view and a NetErrAndLoadView.
 * Subclasses set their layout and then call setNetErrAndLoadView and initChildHost. onChildEvent
 * acts only after both calls have been made, toggling the two views or asking the host to reload
 * page 0. The back key goes through handleBack, which returns to the home screen when the page was
 * opened directly. A static listener field holds the most recently registered listener across all
 * instances, and each instance clears it on destroy only if that listener is still its own.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import app.config.ResIds;
import app.config.StringRes;
import app.theme.callback.ChildViewHost;
import app.theme.callback.ChildViewListener;
import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.utils.ActivityStack;
import com.jalmelio.thememanager.utils.LogUtils;

public abstract class ChannelActivity extends BaseActivity implements ChildViewListener, ChildViewHost {

    private static String TAG = "com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity";
    public NetErrAndLoadView errView;
    private View contentView;
    private Toolbar toolbar;
    public ChildViewHost childViewHost;
    public static ChildViewListener childViewListener;
    /**
     * Holds this instance's own registration, which onDestroy compares with the static field to
     * tell whether that field still belongs to this instance.
     */
    private ChildViewListener registeredChildViewListener;
    protected String openType;

    /**
     * The from extra is read from the current intent on each call, while openType holds the value
     * that parseOpenType stored.
     */
    private boolean isDirectOpen() {
        return "direct".equals(openType) || "recommend".equals(getIntent().getStringExtra("from"));
    }

    public void setNetErrAndLoadView(final NetErrAndLoadView netErrAndLoadView) {
        LogUtils.log(TAG, "setNetErrAndLoadView()");
        errView = netErrAndLoadView;
        // Registers this activity as the error view's listener. The error view's selections arrive
        // in onChildSelected and become onChildEvent calls with no argument.
        errView.setOnChildViewListener(this);
    }

    @Override
    public void onChildSelected(final int position) {
        onChildEvent(position, null);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View toolbar = findViewById(ResIds.toolbar);
        // When the toolbar view is missing or is not a Toolbar, no navigation listener is set.
        if (toolbar != null && toolbar instanceof Toolbar) {
            this.toolbar = (Toolbar) toolbar;
            this.toolbar.setNavigationOnClickListener(new ChannelBackClickListener(this));
        }
        parseOpenType();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        // super.onKeyDown is never called, so for the back key handleBack is the only back
        // handling.
        return false;
    }

    public void handleBack() {
        // When the page was opened directly, every activity except the home one is closed and
        // HomeActivity is started, so leaving lands on the home screen. In every case this
        // activity finishes.
        if (isDirectOpen()) {
            ActivityStack.getInstance().closeActivitiesExceptHome();
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void setOnChildViewListener(final ChildViewListener childViewListener) {
        ChannelActivity.childViewListener = childViewListener;
        registeredChildViewListener = childViewListener;
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static field only when it still holds this instance's listener, so a
        // listener registered later by another instance is kept.
        if (childViewListener == registeredChildViewListener) {
            childViewListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void selectPage(final int position) {
    }

    /**
     * openType comes from the data URI's query when there is one, otherwise from the intent extra.
     * An intent from recommend also starts a new tracker path named push.
     */
    protected void parseOpenType() {
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        final Uri data = intent.getData();
        if (data != null) {
            openType = data.getQueryParameter("openType");
        } else {
            openType = intent.getStringExtra("openType");
        }
        if ("recommend".equals(intent.getStringExtra("from"))) {
            ChannelPathTracker.startNewPath("push");
        }
    }

    protected void initChildHost(final View view, final ChildViewHost childViewHost) {
        contentView = view;
        this.childViewHost = childViewHost;
        // CardListActivity and GridListActivity pass themselves as the host, so this call also
        // stores the activity in the static listener field.
        this.childViewHost.setOnChildViewListener(this);
    }

    // 0: reload, 1: show content, 2 and 4: show the given message, 3: show the message of the given error
    @Override
    public void onChildEvent(final int event, final Object arg) {
        // Events that arrive before both setNetErrAndLoadView and initChildHost have run are
        // ignored.
        if (contentView == null || errView == null) {
            return;
        }
        switch (event) {
            case 0:
                errView.showLoading();
                contentView.setVisibility(View.GONE);
                // The host reloads; in the subclasses this means loadData.
                childViewHost.selectPage(0);
                break;
            case 1:
                errView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 4:
                errView.setVisibility(View.VISIBLE);
                // For these events arg must be a String, or null; any other type makes the cast
                // fail.
                errView.showError((String) arg);
                contentView.setVisibility(View.GONE);
                break;
            case 3:
                contentView.setVisibility(View.GONE);
                errView.setVisibility(View.VISIBLE);

                // The message is chosen as follows: an ApiException gives its own message, any
                // other Throwable is wrapped in an ApiException and its message is used, and
                // anything else, including null, keeps the network error string.
                String errMessage = getResources().getString(StringRes.tm_network_error);
                if (arg instanceof ApiException) {
                    errMessage = ((ApiException) arg).getMessage();
                } else if (arg instanceof Throwable) {
                    errMessage = new ApiException((Throwable) arg, this).getMessage();
                }
                errView.showError(errMessage);
                break;
        }
    }
}
