/*
 * Forwards a click on an image item's author to the item view's action handler, with the author as
 * the target.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.view.View;

import app.theme.callback.ActionTarget;

import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;

class DialogImageAuthorClickListener implements View.OnClickListener {

    final DialogItemImageView view;
    final MessagePOJO.Author author;

    DialogImageAuthorClickListener(DialogItemImageView view, MessagePOJO.Author author) {
        this.view = view;
        this.author = author;
    }

    @Override
    public void onClick(View v) {
        // callback is null unless the view's context implements ActionHandler, and the cast
        // requires author to be an ActionTarget.
        view.callback.handleTarget((ActionTarget) author);
    }
}
