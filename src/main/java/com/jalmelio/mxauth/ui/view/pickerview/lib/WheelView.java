package com.jalmelio.mxauth.ui.view.pickerview.lib;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.jalmelio.mxauth.ui.view.pickerview.adapter.ArrayWheelAdapter;

/**
 * A scrolling wheel of texts, on the platform's NumberPicker: item i is value i.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The items are texts to pick, not to edit.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * An empty adapter leaves one blank item, since the wheel cannot be empty.
     */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        int count = adapter.getItemsCount();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(adapter.getItem(i));
        }
        // The old texts go first: they may be fewer than the new range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /**
     * Size in sp; the platform wheel takes a text size from API 29 on, older ones keep theirs.
     */
    @Override
    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        }
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
