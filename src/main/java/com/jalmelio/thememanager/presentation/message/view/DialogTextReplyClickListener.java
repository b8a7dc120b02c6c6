/*
 * Retry click for a failed text message: reports the message text and the row position to the
 * listener's onRemove.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.view.View;

class DialogTextReplyClickListener implements View.OnClickListener {

    final DialogItemTextView view;
    final String message;

    DialogTextReplyClickListener(DialogItemTextView view, String message) {
        this.view = view;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Attached by DialogItemTextView only in the failed state and only when a listener is set.
        view.listener.onRemove(message, view.position);
    }
}
