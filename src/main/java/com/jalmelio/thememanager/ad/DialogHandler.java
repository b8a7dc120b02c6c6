/*
 * Runs delayed AdDialog work on the handler's thread, chosen by message code.
 */
package com.jalmelio.thememanager.ad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DialogHandler extends Handler {
    final AdDialog dialog;

    DialogHandler(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // 801 is msgShow, posted by show() while the keyboard is up: repeat the
            // visible-and-animate path but call the base show, so the keyboard check is not
            // entered again.
            case 801:
                if (this.dialog.contentView.getVisibility() == View.GONE)
                    this.dialog.contentView.setVisibility(View.VISIBLE);

                this.dialog.showSuper();

                if (this.dialog.showAnimation != null)
                    this.dialog.contentView.startAnimation(this.dialog.showAnimation);

                break;

            // 802 is msgDismiss, posted 500 ms after every dismiss; it reopens the keyboard on the
            // first EditText of the dialog's context.
            case 802:
                DeviceUtil.showKeyboardOnFirstEdit(this.dialog.context);
                break;
        }
    }
}
