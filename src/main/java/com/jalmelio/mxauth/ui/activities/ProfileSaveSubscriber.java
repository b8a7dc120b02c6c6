/*
 * Handles the profile save request. Completion counts as success, and the Boolean from onNext is
 * ignored.
 */
package com.jalmelio.mxauth.ui.activities;

import rx.Subscriber;

class ProfileSaveSubscriber extends Subscriber<Boolean>
{
    final ProfileActivity activity;

    ProfileSaveSubscriber(ProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompleted()
    {
        activity.showToast("资料保存成功");
        activity.setSaveEnabled(false);
    }

    @Override
    public void onError(Throwable e)
    {
        activity.showToast(e.getMessage());
        // saveProfile removed the click listener while the request ran; putting it back lets the
        // user retry.
        activity.saveButton.setOnClickListener(activity);
    }

    @Override
    public void onNext(Boolean aBoolean)
    {

    }
}
