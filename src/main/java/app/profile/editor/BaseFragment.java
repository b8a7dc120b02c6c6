/*
 * Serves as the base for the profile editor screens. getInstance picks a subclass from a link's
 * path. The instance methods switch between a content view and an error/loading view and report
 * when the screen becomes visible or hidden. A subclass must call bindContentView and
 * bindErrorView before setState, because setStateView does nothing until both views are bound.
 * Visibility changes come from setUserVisibleHint while resumed, and from onResume and onPause
 * while the hint is true.
 */
package app.profile.editor;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.config.ResIds;
import com.jalmelio.mxauth.ui.common.ChildViewHost;
import com.jalmelio.mxauth.ui.common.ChildViewListener;
import com.jalmelio.mxauth.ui.common.NetErrAndLoadView;

/**
 * Fragment基类。
 */
public class BaseFragment extends Fragment implements ChildViewHost, ChildViewListener {
    private static String TAG = "b.f.g.a.a.j";

    protected String visibilityTag;

    public static BaseFragment getInstance(Uri referrer) {
        String path = referrer.getPath();
        // A null or empty path yields a plain BaseFragment with no arguments.
        if (path == null || path.length() < 1) {
            return new BaseFragment();
        }
        // Drops the first character, the leading slash: "/profile/editor/slogan/" becomes
        // "profile/editor/slogan/". The matches below are exact, so "/profile/editor/slogan"
        // without the trailing slash falls through to a plain BaseFragment.
        path = path.substring(1);

        Log.d(TAG, "getInstance Uri:" + referrer.toString());
        if ("profile/editor/password/".equals(path)) {
            return PasswordFragment.newInstance(referrer);
        } else if ("profile/editor/slogan/".equals(path)) {
            return SloganFragment.newInstance(referrer);
        } else if ("profile/editor/nickname/".equals(path)) {
            return NicknameFragment.newInstance(referrer);
        } else if ("profile/webview/".equals(path)) {
            return WebViewFragment.newInstance(referrer);
        }

        return new BaseFragment();
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onRetry(int state) {
        // A retry re-enters setState with no message, so retrying with state 0 shows the loading
        // view again.
        setState(state, null);
    }

    public void setVisibilityTag(String tag) {
        this.visibilityTag = tag;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports only while resumed. A hint set earlier is reported later by onResume, which
        // checks getUserVisibleHint.
        if (isResumed()) {
            onVisibilityChangedToUser(isVisibleToUser, true);
        }
    }

    @Override
    public void onResume() {
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(true, false);
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(false, false);
        }
        super.onPause();
    }

    @Override
    public void setOnChildViewListener(ChildViewListener listener) {
        this.childViewListener = listener;
    }

    protected void bindErrorView(NetErrAndLoadView errorView) {
        this.errorView = errorView;
        // Registers this fragment as the error view's ChildViewListener.
        this.errorView.setOnChildViewListener(this);
    }

    public void setStateView(int state, String msg, View errRootView) {
        if (contentView == null || errorView == null) {
            return;
        }

        // A state other than 0, 1 or 2 leaves both views as they are.
        switch (state) {
            // content
            case 1:
                errorView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                break;
            // error
            case 2:
                contentView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                errorView.showError(msg);
                break;
            // loading
            case 0:
                errorView.showLoading();
                errorView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                // Only loading notifies the content view's host. contentListener is set together
                // with contentView, so the null check above also covers it.
                contentListener.onStateChanged(0);
                break;
        }
    }

    public void setState(int state, String msg) {
        setStateView(state, msg, null);
    }

    protected void bindContentView(View view, ChildViewHost childListener) {
        this.contentView = view;
        this.contentListener = childListener;
        this.contentListener.setOnChildViewListener(this);
    }

    protected void initToolbar(View root) {
        View view = root.findViewById(ResIds.toolbar);
        if (view == null) {
            return;
        } else if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            // A view with this id that is not a Toolbar gets no listener.
            toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        }
    }

    /**
     * Called with isHint true from setUserVisibleHint and with false from onResume and onPause.
     */
    public void onVisibilityChangedToUser(boolean isVisible, boolean isHint) {
        Log.d(TAG, "onVisibilityChangedToUser:" + visibilityTag);
        if (TextUtils.isEmpty(visibilityTag)) {
        }
    }

    private ChildViewListener childViewListener;
    private NetErrAndLoadView errorView;
    private View contentView;
    private ChildViewHost contentListener;
}
