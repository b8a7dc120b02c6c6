/*
 * Receives the font details requested by fetchFontInfo, shows the download dialog for them, and
 * resets the shared requesting flag on success or error. On error it shows a toast with the
 * message of an ApiException built from the throwable, and calls the listener's onCancel when one
 * is set.
 */
package com.jalmelio.thememanager.presentation.font.utils;

import android.content.Context;
import android.widget.Toast;

import rx.Subscriber;

import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.font.pojo.FontInfoPOJO;

import app.font.callback.FontCallback;

/**
 * 字体详情获取回调
 */
final class FontInfoSubscriber extends Subscriber<FontInfoPOJO> {

    final Context context;

    final FontCallback listener;

    FontInfoSubscriber(Context context, FontCallback listener) {

        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onNext(FontInfoPOJO fontItem) {

        FontDownloadHelper.showDownloadDialog(context, fontItem, listener);
        // The flag is cleared after the dialog is shown; onCompleted leaves it unchanged.
        FontDownloadHelper.requesting = false;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {

        FontDownloadHelper.requesting = false;

        ApiException exception = new ApiException(e, context);
        Toast.makeText(context, exception.getMessage(), Toast.LENGTH_SHORT).show();

        if (this.listener != null) {
            this.listener.onCancel();
        }
    }
}
