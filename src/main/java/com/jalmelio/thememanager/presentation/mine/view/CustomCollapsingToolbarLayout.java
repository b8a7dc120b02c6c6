/*
 * A collapsing toolbar that reports scrim changes to one optional listener. Only animated changes
 * are forwarded; calls with animate false update the scrim without a callback.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

public class CustomCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private ScrollStateListener listener;

    public interface ScrollStateListener{
        void onChanged(boolean hidden);
    }

    public CustomCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrimsShown(boolean hidden, boolean animate) {
        super.setScrimsShown(hidden, animate);

        // The listener is read at call time, so it can be set or replaced after inflation, and
        // setting it to null stops callbacks.
        if(animate && listener != null)
            listener.onChanged(hidden);
    }

    public void setListener(ScrollStateListener listener) {
        this.listener = listener;
    }

    public CustomCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
