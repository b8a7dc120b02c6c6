/*
 * Forwards a tap on a repost's user to the card's listener as an ActionTarget. It does so only
 * when the user is present and its target is available, and otherwise ignores the tap.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.club.pojo.CardRepostItemPOJO;

import app.theme.callback.ActionTarget;

class RepostUserClickListener implements View.OnClickListener {

    final CardRepostItemView view;
    final CardRepostItemPOJO pojo;

    RepostUserClickListener(CardRepostItemView view, CardRepostItemPOJO pojo) {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v) {
        if (pojo.user != null && pojo.user.isTargetAvailable()) {
            view.listener.handleTarget((ActionTarget) pojo.user);
        }
    }

}
