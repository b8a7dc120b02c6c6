/*
 * Clears the finished show animation from the dialog's content view; the animation ends at full
 * scale and full opacity, so dropping its fill-after state leaves the view looking the same.
 */
package com.jalmelio.thememanager.ad;

import android.view.animation.Animation;

/**
 * Dialog显示时，执行动画接口
 *
 */
class ShowAnimationListener implements Animation.AnimationListener {
    final AdDialog dialog; // 广告展示使用的dialog

    ShowAnimationListener(AdDialog dialog) {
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
        this.dialog.contentView.clearAnimation();

    }
}
