/*
 * Mapping step for older pages. It removes timeline items only if the initial load already hid
 * them, so every page follows the same rule, then reverses the list in place and returns the same
 * object.
 */
package com.jalmelio.thememanager.presentation.message.fragment;

import rx.functions.Func1;

import com.jalmelio.thememanager.presentation.message.pojo.DialogPOJO;

import java.util.Collections;

class ReverseMessagesFunc implements Func1<DialogPOJO, DialogPOJO> {

    final MessageDialogFragment fragment;

    ReverseMessagesFunc(MessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public DialogPOJO call(DialogPOJO dialogPOJO) {
        filterAndReverse(dialogPOJO);
        return dialogPOJO;
    }

    public DialogPOJO filterAndReverse(DialogPOJO dialogPOJO) {
        if (fragment.timelineHidden) {
            fragment.hideTimelineItems(dialogPOJO);
        }

        Collections.reverse(dialogPOJO.list);
        return dialogPOJO;
    }
}
