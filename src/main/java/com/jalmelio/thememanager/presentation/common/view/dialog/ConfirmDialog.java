package com.jalmelio.thememanager.presentation.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.common.pojo.DialogPOJO;
import com.jalmelio.thememanager.presentation.common.view.listener.ConfirmDialogListener;

/**
 * Asks the user to confirm: shows the pojo's desc with a cancel button (pojo.cancel) and a
 * confirm button (pojo.targetName), and hands either tap to the listener, which dismisses.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    protected final DialogPOJO pojo;
    private final ConfirmDialogListener listener;
    protected TextView titleView;

    public ConfirmDialog(Context context, DialogPOJO pojo, ConfirmDialogListener listener) {
        super(context);
        this.pojo = pojo;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.tm_font_dialog);
        titleView = (TextView) findViewById(ResIds.dialog_title);
        titleView.setVisibility(View.GONE);
        findViewById(ResIds.dialog_desc).setVisibility(View.GONE);
        ((TextView) findViewById(ResIds.dialog_message)).setText(pojo.desc);
        bindButton((TextView) findViewById(ResIds.dialog_left), pojo.cancel);
        bindButton((TextView) findViewById(ResIds.dialog_right), pojo.targetName);
    }

    /**
     * An empty text keeps the layout's default word on the button.
     */
    private void bindButton(TextView button, String text) {
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.dialog_right) {
            listener.onConfirm(this);
        } else {
            listener.onCancel(this);
        }
    }
}
