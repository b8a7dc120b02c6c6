package com.jalmelio.thememanager.presentation.common.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalmelio.thememanager.presentation.common.pojo.DialogPOJO;
import com.jalmelio.thememanager.presentation.common.view.listener.ConfirmDialogListener;

/**
 * The home screen's reminder (sign in, bind a phone, an event page): a ConfirmDialog that also
 * shows the pojo's title.
 */
public class RemindDialog extends ConfirmDialog {

    public RemindDialog(Context context, DialogPOJO pojo, ConfirmDialogListener listener) {
        super(context, pojo, listener);
        if (!TextUtils.isEmpty(pojo.title)) {
            titleView.setText(pojo.title);
            titleView.setVisibility(View.VISIBLE);
        }
    }
}
