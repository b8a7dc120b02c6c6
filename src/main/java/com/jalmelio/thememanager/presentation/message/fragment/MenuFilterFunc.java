/*
 * Mapping step for the initial load. When the menu is disabled it strips timeline items, which
 * also switches the fragment's list to a non-reversed layout, and then it reverses the list in
 * place. The same object is returned, so the subscriber sees the changed list.
 */
package com.jalmelio.thememanager.presentation.message.fragment;

import rx.functions.Func1;

import com.jalmelio.thememanager.presentation.message.pojo.DialogPOJO;

import java.util.Collections;

class MenuFilterFunc implements Func1<DialogPOJO, DialogPOJO> {

    final MessageDialogFragment fragment;

    MenuFilterFunc(MessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public DialogPOJO call(DialogPOJO topic) {
        filterAndReverse(topic);
        return topic;
    }

    public DialogPOJO filterAndReverse(DialogPOJO dialogPOJO) {
        if (dialogPOJO.menu != null && dialogPOJO.menu.disable) {
            fragment.hideTimelineItems(dialogPOJO);
        }

        // The reversal runs whether or not any items were removed; for example [a,b,c] becomes
        // [c,b,a].
        Collections.reverse(dialogPOJO.list);
        return dialogPOJO;
    }
}
