package com.jalmelio.thememanager.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * Its overrides of canScrollVertically() and supportsPredictiveItemAnimations() always return false. Only the XML-attribute constructor is offered.
 */
public class MineMedalGridLayoutManager extends GridLayoutManager {

    public MineMedalGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
