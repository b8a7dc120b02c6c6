/*
 * Turns a button's view click into a dialog-style callback: it calls the optional listener with
 * the owning dialog and a which value of 1.
 */
package com.jalmelio.thememanager.presentation.font.view;

import android.content.DialogInterface;
import android.view.View;

class DialogClickListener implements View.OnClickListener {
    final FontDialog dialog;
    final DialogInterface.OnClickListener listener;

    DialogClickListener(FontDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(this.dialog, 1);
        }
        // Dismissal runs whether or not a listener was given, so a button without one simply
        // closes the dialog.
        this.dialog.dismiss();
    }
}
