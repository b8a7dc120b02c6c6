/*
 * Handles the reply to a subscribe toggle from GridTabsActivity. On success it flips the
 * activity's subscribe state between -1 and 1, shows a toast, tracks an event and writes the tag
 * to the shared StateHub tag state. On an API error it writes the tag with 2 and shows the
 * tm_subscript_max message.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.widget.Toast;

import app.config.StringRes;
import app.home.state.StateHub;
import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;

class SubscribeToggleSubscriber extends ApiErrorSubscriber<Boolean> {
    final GridTabsActivity activity;

    SubscribeToggleSubscriber(GridTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiException e) {
        StateHub.getInstance().getTagState().setSelectedTag(activity.subTags, 2);
        Toast.makeText(activity, StringRes.tm_subscript_max, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Boolean response) {
        // Only -1 and 1 are handled, and any other value makes onNext do nothing; each branch
        // passes setSelectedTag the value it tested, -1 or 1.
        if (activity.subTags.subscribe == -1) {
            activity.updateSubscribeState(1);
            Toast.makeText(activity, StringRes.tm_subscript_success, Toast.LENGTH_SHORT).show();
            activity.trackEvent("Theme_Category_Sub_XDX");
            StateHub.getInstance().getTagState().setSelectedTag(activity.subTags, -1);
        } else if (activity.subTags.subscribe == 1) {
            activity.updateSubscribeState(-1);
            Toast.makeText(activity, StringRes.tm_subscript_failure, Toast.LENGTH_SHORT).show();
            activity.trackEvent("Theme_Category_Unsub_XDX");
            StateHub.getInstance().getTagState().setSelectedTag(activity.subTags, 1);
        }
    }
}
