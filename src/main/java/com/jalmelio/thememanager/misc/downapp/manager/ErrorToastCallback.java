/*
 * Failure handler for the download-app request: it prints the stack trace and shows the
 * throwable's message as a toast in the context given at construction.
 */
package com.jalmelio.thememanager.misc.downapp.manager;

import android.content.Context;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class ErrorToastCallback implements rx.functions.Action1<Throwable> {

    final DownAppManager manager;
    final Context context;

    ErrorToastCallback(DownAppManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
        BaseActivity.showToast(context, throwable.getMessage());
    }

}
