/*
 * Forwards a click on a text item's avatar to the view's action handler, with the author as the
 * target.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.view.View;

import app.theme.callback.ActionTarget;

import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;

class DialogTextAuthorClickListener implements View.OnClickListener {

    final DialogItemTextView view;
    final MessagePOJO.Author author;

    DialogTextAuthorClickListener(DialogItemTextView view, MessagePOJO.Author author) {
        this.view = view;
        this.author = author;
    }

    @Override
    public void onClick(View v) {
        // This throws unless the view's context implements ActionHandler and the author is an
        // ActionTarget.
        view.callback.handleTarget((ActionTarget) author);
    }
}
