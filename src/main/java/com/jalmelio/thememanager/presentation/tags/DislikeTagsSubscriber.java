package com.jalmelio.thememanager.presentation.tags;

import rx.Subscriber;

import com.jalmelio.thememanager.presentation.tags.pojo.DislikeTagsPOJO;

/**
 * Receives the tag list for the activity. Errors and completion are ignored, so a failed load
 * leaves the page without tags.
 */
class DislikeTagsSubscriber extends Subscriber<DislikeTagsPOJO> {

    final DisLikeTagsActivity activity;

    DislikeTagsSubscriber(DisLikeTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(DislikeTagsPOJO dislikeTags) {
        // The activity's list is replaced with the loaded tags, and the view gets the whole list.
        activity.classifies.clear();
        activity.classifies.addAll(dislikeTags.list);
        if (activity.tagsView != null) {

            activity.tagsView.showTags(activity.classifies, activity.fromSource);
        }
    }
}
