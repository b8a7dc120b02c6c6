package com.jalmelio.mxauth.ui.view.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.jalmelio.mxauth.ui.view.pickerview.adapter.ArrayWheelAdapter;
import com.jalmelio.mxauth.ui.view.pickerview.lib.WheelView;
import com.jalmelio.mxauth.ui.view.pickerview.view.PickerLayout;

import java.util.ArrayList;

/**
 * Two wheels, such as province and city. Linked, the second wheel shows the list that belongs to
 * the first wheel's item and starts over at its top when the first wheel turns.
 */
public class OptionsPickerView extends PickerLayout {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2);
    }

    private final WheelView wheel1;
    private final WheelView wheel2;
    private ArrayList<ArrayList<String>> options2Items;
    private OnOptionsSelectListener onOptionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addWheel();
        wheel2 = addWheel();
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          boolean linkage) {
        this.options2Items = options2Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        showOptions2(0);
        if (linkage) {
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    showOptions2(newVal);
                }
            });
        }
    }

    /**
     * An item with no list of its own leaves the second wheel blank.
     */
    private void showOptions2(int option1) {
        ArrayList<String> items = options2Items != null && option1 < options2Items.size()
                ? options2Items.get(option1) : new ArrayList<String>();
        wheel2.setAdapter(new ArrayWheelAdapter<>(items));
        wheel2.setCurrentItem(0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2) {
        wheel1.setCyclic(cyclic1);
        wheel2.setCyclic(cyclic2);
    }

    public void setSelectOptions(int option1, int option2) {
        wheel1.setCurrentItem(option1);
        showOptions2(option1);
        wheel2.setCurrentItem(option2);
    }

    public void setTextSize(float size) {
        wheel1.setTextSize(size);
        wheel2.setTextSize(size);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        onOptionsSelectListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (onOptionsSelectListener != null) {
            onOptionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem());
        }
    }
}
