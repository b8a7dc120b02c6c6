/*
 * Appends a page of older messages, already reversed by ReverseMessagesFunc, to the end of the
 * adapter and moves prevCursor back. Both completion and error clear the fragment's loading flag,
 * so ScrollStateListener can make a new request.
 */
package com.jalmelio.thememanager.presentation.message.fragment;

import android.text.TextUtils;

import rx.Subscriber;

import com.jalmelio.thememanager.presentation.message.pojo.DialogPOJO;

class OlderMessagesSubscriber extends Subscriber<DialogPOJO> {

    final MessageDialogFragment fragment;

    OlderMessagesSubscriber(MessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        fragment.loading = false;
    }

    @Override
    public void onError(Throwable e) {
        fragment.loading = false;
    }

    @Override
    public void onNext(DialogPOJO dialogPOJO) {
        // A missing meta or an empty page ends paging: prevCursor becomes empty and the footer is
        // hidden.
        if (dialogPOJO.meta == null || dialogPOJO.list.size() <= 0) {
            fragment.prevCursor = "";
            fragment.adapter.setFooterVisible(false);
            return;
        }

        // A page with no further prev cursor is still appended, but the footer is marked as not
        // shown.
        if (TextUtils.isEmpty(dialogPOJO.meta.prev)) {
            fragment.adapter.setFooterShown(false);
        }
        fragment.adapter.appendItems(dialogPOJO.list);
        fragment.prevCursor = dialogPOJO.meta.prev;
    }
}
