/*
 * Reports the result of a cover image upload to ProfileActivity. A TRUE value toasts success and
 * anything else failure; a normal completion reloads the profile.
 */
package com.jalmelio.mxauth.ui.activities;

import rx.Subscriber;

class CoverUploadSubscriber extends Subscriber<Boolean>
{
    final ProfileActivity activity;

    CoverUploadSubscriber(ProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompleted()
    {
        // RxJava skips onCompleted after onError, so a failed upload toasts without reloading.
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
        if (Boolean.TRUE.equals(aBoolean)) {
            activity.showToast("封面设置成功");
        } else {
            activity.showToast("封面设置失败");
        }
    }
}
