package com.jalmelio.thememanager.presentation.common.view.appbar;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

/**
 * Collapsing header of the club home. resetLayout lays the header out again, as needed when the
 * screen comes back from another one (a picker, a post) with the header content changed.
 */
public class CompatCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public CompatCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CompatCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetLayout() {
        requestLayout();
    }
}
