package com.jalmelio.mxauth.ui.view.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import app.account.ResourceIds;

import com.jalmelio.mxauth.ui.view.pickerview.adapter.ArrayWheelAdapter;
import com.jalmelio.mxauth.ui.view.pickerview.lib.WheelView;
import com.jalmelio.mxauth.ui.view.pickerview.view.PickerLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Date picker with year, month and day wheels; the day wheel follows the length of the chosen
 * month.
 */
public class TimePickerView extends PickerLayout {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface DateSelectCallback {
        void onTimeSelect(Date date);
    }

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private int startYear = 1900;
    private int endYear = 2100;
    private DateSelectCallback dateSelectCallback;

    public TimePickerView(Context context, Type type) {
        super(context);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        monthWheel.setAdapter(new ArrayWheelAdapter<>(labels(1, 12, ResourceIds.pickerview_month)));
        NumberPicker.OnValueChangeListener lengthListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showDays();
            }
        };
        yearWheel.setOnValueChangedListener(lengthListener);
        monthWheel.setOnValueChangedListener(lengthListener);
        setRange(startYear, endYear);
    }

    private ArrayList<String> labels(int from, int to, int unitId) {
        String unit = context.getResources().getString(unitId);
        ArrayList<String> labels = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            labels.add(i + unit);
        }
        return labels;
    }

    /**
     * The years offered, both ends included.
     */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        yearWheel.setAdapter(new ArrayWheelAdapter<>(labels(startYear, endYear, ResourceIds.pickerview_year)));
        showDays();
    }

    private void showDays() {
        int day = dayWheel.getCurrentItem();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setAdapter(new ArrayWheelAdapter<>(labels(1, days, ResourceIds.pickerview_day)));
        dayWheel.setCurrentItem(Math.min(day, days - 1));
    }

    /**
     * A date outside the year range shows the nearest year.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR)));
        yearWheel.setCurrentItem(year - startYear);
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
        showDays();
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
    }

    public void setTextSize(float size) {
        yearWheel.setTextSize(size);
        monthWheel.setTextSize(size);
        dayWheel.setTextSize(size);
    }

    public void setOnTimeSelectListener(DateSelectCallback callback) {
        dateSelectCallback = callback;
    }

    @Override
    protected void onSubmit() {
        if (dateSelectCallback != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(),
                    dayWheel.getCurrentItem() + 1);
            dateSelectCallback.onTimeSelect(calendar.getTime());
        }
    }
}
