/*
 * Status view with a progress bar, a message and an error icon that shows either loading or an
 * error. showError also makes the whole view a retry target through RetryClickListener, which
 * reports back to the registered ChildViewListener.
 */
package com.jalmelio.thememanager.presentation.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.config.ResIds;
import app.theme.callback.ChildViewHost;
import app.theme.callback.ChildViewListener;

public class NetErrAndLoadView extends LinearLayout implements ChildViewHost {

      private ProgressBar progressBar;
      private TextView messageView;
      private ImageView errorIcon;

      public NetErrAndLoadView(Context context) {
            this(context, null);
      }

      public NetErrAndLoadView(Context context, AttributeSet attrs) {
            super(context, attrs);
      }

      @Override
      protected void onFinishInflate() {
            super.onFinishInflate();
            // Children are looked up only after inflation from a layout, so showLoading and
            // showError need the view inflated with these ids.
            progressBar = (ProgressBar) findViewById(ResIds.progressBar);
            messageView = (TextView) findViewById(ResIds.textView);
            errorIcon = (ImageView) findViewById(ResIds.imageView);
      }

      @Override
      public void selectPage(int which) {
      }

      public void showLoading() {
            progressBar.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
            errorIcon.setVisibility(View.GONE);
      }

      public void showError(String message) {
            progressBar.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(View.VISIBLE);
            messageView.setText(message);
            // Each error replaces the previous click listener, and the view stays clickable after
            // showLoading too.
            setOnClickListener(new RetryClickListener(this));
      }

      /**
       * Package-private so RetryClickListener can notify it; it must be set before the first retry
       * click.
       */
      ChildViewListener childViewListener;

      @Override
      public void setOnChildViewListener(ChildViewListener listener) {
            childViewListener = listener;
      }

      /**
       * Millis of the last accepted retry click, read and written by RetryClickListener.
       */
      long lastClickTime = 0;
}
