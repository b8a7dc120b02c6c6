/*
 * Finishes AdDialog's fade-out: AdDialog.dismiss only starts the hide animation, so when it ends
 * this hides the content, clears the animation, then calls the base dismiss.
 */
package com.jalmelio.thememanager.ad;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final AdDialog dialog; // 广告展示使用的dialog

    HideAnimationListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.dialog.contentView.setVisibility(View.GONE);
        this.dialog.contentView.clearAnimation();

        this.dialog.dismissSuper();
    }
}
