/*
 * Takes the subscribe value the server reports for a tag, stores it on the activity's subTags and
 * refreshes the subscribe state shown; API errors and completion are ignored.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.home.pojo.TagsPOJO;

class TagsSubscriber extends ApiErrorSubscriber<TagsPOJO.SubTags> {
    final GridTabsActivity activity;

    TagsSubscriber(GridTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiException e) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(TagsPOJO.SubTags subTags) {
        // A null result leaves the current state untouched.
        if (subTags != null) {
            activity.subTags.subscribe = subTags.subscribe;
            activity.updateSubscribeState(activity.subTags.subscribe);
        }
    }
}
