/*
 * Reports the result of an avatar upload to ProfileActivity. onNext toasts success or failure, and
 * a normal completion reloads the profile so the new image shows.
 */
package com.jalmelio.mxauth.ui.activities;

import rx.Subscriber;

class AvatarUploadSubscriber extends Subscriber<Boolean>
{
    final ProfileActivity activity;

    AvatarUploadSubscriber(ProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompleted()
    {
        activity.loadProfile();
    }

    @Override
    public void onError(Throwable e)
    {
        activity.showToast(e.getMessage());
    }

    @Override
    public void onNext(Boolean aBoolean)
    {
        // A null or false value both count as failure.
        if (Boolean.TRUE.equals(aBoolean)) {
            activity.showToast("头像设置成功");
        } else {
            activity.showToast("头像设置失败");
        }
    }
}
