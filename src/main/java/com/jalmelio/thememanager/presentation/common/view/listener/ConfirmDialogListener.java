package com.jalmelio.thememanager.presentation.common.view.listener;

import android.app.Dialog;

/**
 * Receives the two buttons of a ConfirmDialog.
 */
public interface ConfirmDialogListener {
    void onConfirm(Dialog dialog);

    void onCancel(Dialog dialog);
}
