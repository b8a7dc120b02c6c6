/*
 * Base fragment that reports its page URL to ChannelPathTracker when it becomes visible, and swaps
 * between a loading/error view and the main content. Visibility reaches refreshData from
 * setUserVisibleHint while resumed, and from onResume and onPause while the hint is set.
 * inflateView finds both views by id and subscribes this fragment to them. The error view's retry
 * click and the content host's selections come back through onChildSelected, which onChildEvent
 * turns into loading, content, error or no-data states.
 */
package com.jalmelio.thememanager.presentation.common.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.AppBootstrap;
import app.config.ResIds;
import app.config.StringRes;
import app.theme.callback.ChildViewHost;
import app.theme.callback.ChildViewListener;
import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.thememanager.data.api.ApiException;

import java.util.Map;

public class BaseFragment extends Fragment implements ChildViewListener, ChildViewHost {

      protected String pageUrl;
      protected Map<String, String> extraParams;
      @Override
      public void setUserVisibleHint(boolean aContextFragmentVisible) {
            super.setUserVisibleHint(aContextFragmentVisible);
            // Pager visibility changes are reported only once resumed; before that, onResume
            // reports the state with isFromPager false.
            if (this.isResumed()) {
                  refreshData(aContextFragmentVisible, true);
            }
      }
      @Override
      public void onPause() {
            // Pause and resume report only for the page that is currently visible, so hidden pager
            // pages stay silent.
            if (this.getUserVisibleHint()) {
                  refreshData(false, false);
            }
            super.onPause();
      }
      @Override
      public void onResume() {
            if (this.getUserVisibleHint()) {
                  refreshData(true, false);
            }
            super.onResume();
      }
      public void setExtraParams(Map<String, String> params) {
            extraParams = params;
      }
      public void setPageUrl(String url) {
            pageUrl = url;
      }
      /**
       * Subclasses may override this; here visibility is reported only for a non-empty pageUrl,
       * and becoming hidden reports nothing.
       */
      public void refreshData(boolean visible, boolean isFromPager) {
            if (TextUtils.isEmpty(pageUrl))
                  return;
            if (visible) {
                  ChannelPathTracker.onChannelChanged(pageUrl);
            }
      }
      private NetErrAndLoadView errorView;
      private View mainView;
      private ChildViewHost childViewHost;

      protected void bindErrorView(NetErrAndLoadView view) {
            errorView = view;
            // The fragment listens to the error view, whose retry click calls onChildSelected(0).
            errorView.setOnChildViewListener(this);
      }

      protected void bindMainView(View view, ChildViewHost host) {
            mainView = view;
            childViewHost = host;
            // When the main view is no ChildViewHost the fragment itself acts as host, and its
            // selectPage does nothing.
            childViewHost.setOnChildViewListener(this);
      }

      protected View inflateView(int layoutID, LayoutInflater inflater, ViewGroup container) {
            View v = inflater.inflate(layoutID, container, false);
            // Both views are optional, but onChildEvent does nothing unless both were found.
            View err = v.findViewById(ResIds.netErrAndLoad);
            if (err != null && err instanceof NetErrAndLoadView)
                  bindErrorView((NetErrAndLoadView) err);
            View main = v.findViewById(ResIds.mainView);
            if (main != null) {
                  if (main instanceof ChildViewHost)
                        bindMainView(main, (ChildViewHost) main);
                  else bindMainView(main, this);
            }
            return v;
      }

      @Override
      public void onChildEvent(int event, Object value) {
            if (mainView == null || errorView == null)
                  return;
            // Context falls back from activity to fragment context to the application, because the
            // string lookups below need one even when detached.
            Context context = this.getActivity();
            if (context == null) {
                  context = this.getContext();
            }
            if (context == null) {
                  context = AppBootstrap.getApplication();
            }
            switch (event) {
                  case 0: // loading
                        errorView.showLoading();
                        errorView.setVisibility(View.VISIBLE);
                        mainView.setVisibility(View.GONE);
                        childViewHost.selectPage(0);
                        break;
                  case 1: // content available
                        errorView.setVisibility(View.GONE);
                        mainView.setVisibility(View.VISIBLE);
                        break;
                  case 2: // error with a message passed as value
                        mainView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        // For this event value must be a String or null; any other type fails the
                        // cast.
                        errorView.showError((String) value);
                        break;
                  case 4: // no data
                        errorView.setVisibility(View.VISIBLE);
                        mainView.setVisibility(View.GONE);
                        errorView.showError(context.getResources().getString(StringRes.tm_page_no_data_tips));
                        break;
                  // Shows the network error text unless value is an ApiException, whose message
                  // wins, or another Throwable, wrapped in an ApiException to get its message; any
                  // other value keeps the default.
                  case 3: { // request failed
                        mainView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        String errorInfo = context.getResources().getString(StringRes.tm_network_error);
                        if (value instanceof ApiException) {
                              errorInfo = ((ApiException) value).getMessage();
                        } else if (value instanceof Throwable) {
                              errorInfo = new ApiException((Throwable) value, context).getMessage();
                        }
                        errorView.showError(errorInfo);
                        break;
                  }
            }
      }
      private ChildViewListener childViewListener;

      @Override
      public void setOnChildViewListener(ChildViewListener listener) {
            childViewListener = listener;
      }

      @Override
      public void onChildSelected(int page) {
            // Pages double as event codes: a retry click selects 0, which brings back the loading
            // state.
            onChildEvent(page, null);
      }

      @Override
      public void selectPage(int page) {
      }
}
