/*
 * Applies a profile fetch to ProfileActivity. Each emitted profile replaces the screen's copy,
 * updates the stored account and fills the three editor sections.
 */
package com.jalmelio.mxauth.ui.activities;

import rx.Subscriber;

import com.jalmelio.mxauth.entity.UserProfile;

class ProfileLoadSubscriber extends Subscriber<UserProfile>
{
    final ProfileActivity activity;

    ProfileLoadSubscriber(ProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompleted()
    {
        // State 1 hides the overlay and shows the content; onError uses state 2 with the message
        // instead.
        activity.onRetry(1);
    }

    @Override
    public void onError(Throwable e)
    {
        activity.showStateWithMessage(2, e.getMessage());
    }

    @Override
    public void onNext(UserProfile userProfile)
    {
        activity.profile = userProfile;
        activity.syncUserProfile(activity.profile);
        activity.editPart1View.setData(userProfile);
        activity.editPart2View.setData(userProfile);
        activity.editPart3View.setData(userProfile);
    }


}
