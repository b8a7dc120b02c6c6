/*
 * Passes every global layout pass of the list to updateStackFromEnd, so the list's stack-from-end
 * setting follows whether its content fits on screen.
 */
package com.jalmelio.thememanager.presentation.message.fragment;

import android.view.ViewTreeObserver;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MessageDialogFragment fragment;

    LayoutChangeListener(MessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.updateStackFromEnd();
    }
}
