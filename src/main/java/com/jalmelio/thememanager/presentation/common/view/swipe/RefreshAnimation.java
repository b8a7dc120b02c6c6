/*
 * Drives RefreshLayout's content toward targetOffset. Each frame moves by the interpolated
 * fraction of the distance still left and adds the moved pixels to animationOffset, which
 * animateOffsetTo resets to 0 before starting.
 */
package com.jalmelio.thememanager.presentation.common.view.swipe;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class RefreshAnimation extends Animation {

    final RefreshLayout refreshLayout;

    RefreshAnimation(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int offset = (int) ((refreshLayout.targetOffset - refreshLayout.animationOffset) * interpolatedTime);
        refreshLayout.animationOffset += offset;
        refreshLayout.offsetContent(offset, false);
    }

}
