/*
 * Runnable that shows a short toast with a stored context and message; BaseActivity.showToast
 * posts it to the main looper from other threads.
 */
package com.jalmelio.thememanager.presentation.common.view;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
      final Context context;
      final String message;

      ToastRunnable(Context context, String message) {
            this.context = context;
            this.message = message;
      }

      @Override
      public void run() {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
      }
}
