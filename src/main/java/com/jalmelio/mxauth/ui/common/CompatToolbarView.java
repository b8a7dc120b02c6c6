/*
 * Toolbar that, on its first layout, stretches itself under a translucent status bar. On API 19
 * and up, when the window's system UI visibility has both LAYOUT_FULLSCREEN and LAYOUT_STABLE set,
 * it adds the status bar height to its layout height and pads its top by the same amount.
 */
package com.jalmelio.mxauth.ui.common;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import app.compat.AttrIds;
import com.jalmelio.thememanager.utils.DisplayUtils;

public class CompatToolbarView extends Toolbar{

    private boolean paddingApplied;

    public CompatToolbarView(Context context){
        this(context, null);
    }

    public CompatToolbarView(Context context, AttributeSet attributeSet){
        this(context, attributeSet, AttrIds.toolbarStyle);
    }

    public CompatToolbarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // paddingApplied is set even when no padding was added, so this check runs once. Running
        // it on every layout would add the status bar height again each time. Example: a height of
        // 56 px and a status bar of 24 px give a height of 80 with a top padding of 24.
        if(!paddingApplied) {
            if (Build.VERSION.SDK_INT >= 19) {
                final int visibility = getWindowSystemUiVisibility();
                final int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                if ((visibility & flags) == flags) {
                    int statusHeight = DisplayUtils.getStatusBarHeight();
                    getLayoutParams().height = getHeight() + statusHeight;
                    // setPadding also sets the left, right and bottom padding to 0.
                    setPadding(0, statusHeight, 0, 0);
                }
            }
            paddingApplied = true;
        }
    }
}
