/*
 * Applies the result of a wear or take-off request to a medal item view. onNext updates the button
 * image, the stored medal url, the view's flag and the activity's worn medal. Errors and
 * completion do nothing, so a failed request leaves the button, flag and preferences as they were.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import rx.Subscriber;

import app.config.MipmapIds;

import com.jalmelio.thememanager.utils.PrefsHelper;

class MedalWearSubscriber extends Subscriber<Boolean> {
    final MineMedalDetailItemView view;
    final boolean isWear;
    final String wearKey;
    final String type;
    final String medalName;

    MedalWearSubscriber(MineMedalDetailItemView view, boolean isWear, String wearKey, String type, String medalName) {
        this.view = view;
        this.isWear = isWear;
        this.wearKey = wearKey;
        this.type = type;
        this.medalName = medalName;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Boolean pojo) {
        // Set to true on every successful result, whether the medal was worn or removed.
        PrefsHelper.setBoolean(view.activity, "minefre", true);
        if (isWear) {
            view.wearButton.setBackgroundResource(MipmapIds.tm_btn_weared_medal);
            // Wearing stores wearKey as the medal url, and removal stores "".
            PrefsHelper.setMedalUrl(view.activity, wearKey);
        } else {
            PrefsHelper.setMedalUrl(view.activity, "");
            view.wearButton.setBackgroundResource(MipmapIds.tm_btn_wear_medal);
        }
        // The flag changes only here, so the click listener's next choice follows the last
        // successful result.
        view.wearedFlag = isWear;
        // Called in both cases with the type and name this subscriber was built with.
        view.activity.setWornMedal(type, medalName);
    }
}
