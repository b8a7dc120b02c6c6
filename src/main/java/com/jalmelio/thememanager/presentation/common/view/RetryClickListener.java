/*
 * Click handler for the error view that ignores clicks within 500 ms of the last accepted one,
 * then reports page 0 to the view's ChildViewListener as a retry.
 */
package com.jalmelio.thememanager.presentation.common.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

      final NetErrAndLoadView errorView;

      RetryClickListener(NetErrAndLoadView view) {
            errorView = view;
      }

      @Override
      public void onClick(View v) {
            if (Math.abs(System.currentTimeMillis() - errorView.lastClickTime) < 500) {
                  return;
            }
            errorView.lastClickTime = System.currentTimeMillis();
            errorView.childViewListener.onChildSelected(0);
      }
}
