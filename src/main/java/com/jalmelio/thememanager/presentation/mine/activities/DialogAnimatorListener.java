/*
 * Animator listener that holds the medal detail dialog activity; its end callback only defers to
 * the adapter's default, so the end of the animation triggers no further work.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DialogAnimatorListener extends AnimatorListenerAdapter {
    final MineMedalDetailDialogActivity activity;

    DialogAnimatorListener(MineMedalDetailDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
