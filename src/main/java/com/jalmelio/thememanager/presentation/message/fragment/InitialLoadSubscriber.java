/*
 * Receives the first page of a conversation after MenuFilterFunc has filtered and reversed it. It
 * pushes the page into the fragment's bottom menu and adapter, sets the activity title to the
 * other party's nickname, and records the paging cursors. It decides the menu's visibility from
 * the menu's disable flag and the list size, and reports results to the fragment through numbered
 * onChildEvent calls.
 */
package com.jalmelio.thememanager.presentation.message.fragment;

import android.view.View;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.message.pojo.DialogPOJO;

class InitialLoadSubscriber extends ApiErrorSubscriber<DialogPOJO> {

    final MessageDialogFragment fragment;

    InitialLoadSubscriber(MessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        // Event 1 fires on completion only if onNext did not mark the menu as disabled.
        if (!fragment.menuDisabled) {
            fragment.onChildEvent(1, null);
        }
    }

    @Override
    public void onApiError(ApiException e) {

        // When the user is logged out, a fixed login prompt replaces the API's own error message.
        if(!MxAccount.isLogin()) {
            fragment.onChildEvent(2,
                    "有未读消息待查看，请先登录。点击去登录!");
        }else{
            fragment.onChildEvent(2, e.getMessage());
        }
    }

    @Override
    public void onNext(DialogPOJO dialogPOJO) {
        fragment.bottomMenu.bindData(dialogPOJO.menu, dialogPOJO.target, dialogPOJO.mine);
        fragment.adapter.setDialog(dialogPOJO.list, dialogPOJO.target, dialogPOJO.mine);
        fragment.author = dialogPOJO.target;
        fragment.getActivity().setTitle(fragment.author.getNickname());

        // Three cases: an empty list with a disabled menu sets menuDisabled and fires event 4,
        // which also stops event 1 in onCompleted; a disabled menu with messages only hides the
        // menu; otherwise the menu is shown.
        if (dialogPOJO.list.size() <= 0 && dialogPOJO.menu != null && dialogPOJO.menu.disable) {
            fragment.menuDisabled = true;
            fragment.onChildEvent(4, null);
        } else if(dialogPOJO.menu != null && dialogPOJO.menu.disable){
            fragment.bottomMenu.setVisibility(View.GONE);
        }else{
            fragment.bottomMenu.setVisibility(View.VISIBLE);

        }

        // Without meta the cursors keep their earlier values.
        if (dialogPOJO.meta != null) {
            fragment.prevCursor = dialogPOJO.meta.prev;
            fragment.nextCursor = dialogPOJO.meta.next;
        }
    }
}
