/*
 * Applies a page of newer messages fetched with nextCursor. The items are inserted at adapter
 * position 0, the cursor moves forward, and the list scrolls to them. API errors are passed to the
 * callback host's openPage along with the error message.
 */
package com.jalmelio.thememanager.presentation.message.fragment;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.message.pojo.DialogPOJO;

class NewerMessagesSubscriber extends ApiErrorSubscriber<DialogPOJO> {

    final MessageDialogFragment fragment;

    NewerMessagesSubscriber(MessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onApiError(ApiException e) {
        BaseActivity.findCallbackHost(fragment.getContext()).openPage(e.getMessage());
    }

    @Override
    public void onNext(DialogPOJO dialogPOJO) {
        // A response without meta or with no items changes nothing, so nextCursor stays the same
        // and the next matching push asks from the same cursor.
        if (dialogPOJO.meta != null && dialogPOJO.list.size() > 0) {
            fragment.adapter.insertItems(0, dialogPOJO.list);
            fragment.nextCursor = dialogPOJO.meta.next;
            fragment.listView.smoothScrollToPosition(0);
        }
    }
}
