/*
 * Chains two steps of the medal detail dialog: when the entering animation ends, it shows the item
 * at the activity's current index and then starts the activity's show animator.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DialogEnterAnimatorListener extends AnimatorListenerAdapter {
    final MineMedalDetailDialogActivity activity;

    DialogEnterAnimatorListener(MineMedalDetailDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The item content is filled in before the show animator is started.
        activity.showItem(activity.currentIndex);
        activity.showAnimator().start();
    }
}
