/*
 * Opens the long-press dialog for a comment item, passing a MenuActionListener that reaches the
 * item back through this runnable's owner field.
 */
package com.jalmelio.thememanager.presentation.theme.view;

class ShowMenuRunnable implements Runnable {

    final CardViewCommentItem owner;

    ShowMenuRunnable(CardViewCommentItem owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new CommentLongClickDialog(owner.context, owner.commentPojo, new MenuActionListener(this)).show();
    }
}
