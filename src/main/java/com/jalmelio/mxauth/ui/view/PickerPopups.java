/*
 * Static builders for three full-screen picker popups: gender, birthday and region. Each one
 * inflates a layout and creates a PopupWindow. It attaches an OutsideTouchListener to the root, so
 * a release above the picker's container closes the popup. It wires the picker's confirm action to
 * a small listener class that calls the given callback and then dismisses the popup. showPopup
 * then shows the popup over the activity's mainView, so the context must be an Activity that
 * contains that view.
 */
package com.jalmelio.mxauth.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;
import com.jalmelio.mxauth.entity.RegionInfo;
import com.jalmelio.mxauth.ui.view.pickerview.OptionsPickerView;
import com.jalmelio.mxauth.ui.view.pickerview.TimePickerView;
import com.jalmelio.mxauth.ui.view.pickerview.adapter.ArrayWheelAdapter;
import com.jalmelio.mxauth.ui.view.pickerview.listener.PickerDismissListener;
import com.jalmelio.mxauth.ui.view.pickerview.view.PickerLayout;
import com.jalmelio.mxauth.ui.view.pickerview.lib.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PickerPopups {

    /**
     * position is an index into the genders list passed to showGenderPicker.
     */
    public interface GenderCallback {
        void onGenderSelected(int position);
    }

    /**
     * Receives the chosen date formatted as yyyy-MM-dd.
     */
    public interface BirthdayCallback {
        void onBirthdaySelected(String birthday);
    }

    /**
     * Receives empty names and 0 ids when the selected province or city is missing.
     */
    public interface RegionCallback {
        void onRegionSelected(String province, String city, int pid, int cid);
    }

    /**
     * currentItem should index genders, because it sets the wheel's starting entry.
     */
    public static void showGenderPicker(Context context, ArrayList<String> genders, int currentItem,
                                        GenderCallback callback) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.mxauth_profile_popup_gender, null);
        PopupWindow popup = new PopupWindow();
        LinearLayout container = (LinearLayout)view.findViewById(ResIds.ll_container);
        TextView submit = (TextView) view.findViewById(ResIds.btnSubmit);
        TextView title = (TextView) view.findViewById(ResIds.tvTitle);

        title.setText("选择性别");
        view.setOnTouchListener(new OutsideTouchListener(container, popup));

        // wheel
        WheelView wheel = (WheelView)view.findViewById(ResIds.wv_option);
        wheel.setAdapter(new ArrayWheelAdapter<>(genders));
        wheel.setCyclic(false);
        wheel.setTextSize(18f);
        wheel.setCurrentItem(currentItem);

        submit.setOnClickListener(new PickerConfirmListener(callback, wheel, popup));
        // Cancel only dismisses the popup, so the callback does not run.
        view.findViewById(ResIds.btnCancel).setOnClickListener(new PopupDismissListener(popup));

        showPopup(context, popup, view);
    }

    public static void showBirthdayPicker(Context context, String date, BirthdayCallback callback) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.mxauth_profile_popup_birthday, null);
        PopupWindow popup = new PopupWindow();
        // The same format parses the starting date and formats the chosen one, so a value such as
        // "1990-05-12" round-trips unchanged.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        LinearLayout container = (LinearLayout)view.findViewById(ResIds.ll_container);

        view.setOnTouchListener(new OutsideTouchListener(container, popup));

        // date picker
        TimePickerView picker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        // Years run from 1970 to the current year.
        picker.setRange(1970, Calendar.getInstance().get(Calendar.YEAR));//设置年份范围

        // Falls back to now when parsing fails. For example, an empty or malformed text throws,
        // the exception is caught, and the picker opens on today's date.
        Date defDate = new Date();
        try {
            defDate = format.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        picker.setTime(defDate);
        picker.setCyclic(false);
        picker.setTitle("选择日期");
        picker.setCancelable(true);
        picker.setOnTimeSelectListener(new DatePickListener(callback, format, popup));
        // Closing the picker also closes the popup that hosts it.
        picker.setOnDismissListener(new PickerDismissHandler(popup));
        picker.setTextSize(18f);

        // add picker to content
        container.addView(picker.getContentLayout());

        showPopup(context, popup, view);
    }

    public static void showRegionPicker(Context context, ArrayList<RegionInfo> regions,
                                        String defRegion, RegionCallback callback) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.mxauth_profile_popup_city, null);
        PopupWindow popup = new PopupWindow();
        LinearLayout container = (LinearLayout)view.findViewById(ResIds.ll_container);
        PickerLayout picker = createRegionPicker(context, popup, regions, defRegion, callback);

        view.setOnTouchListener(new OutsideTouchListener(container, popup));

        // add picker to content
        container.addView(picker.getContentLayout());

        showPopup(context, popup, view);
    }

    /**
     * Builds a province list and a city list with matching indexes from regions, then finds the
     * wheel positions of defRegion. Positions that have no match stay at 0.
     */
    private static OptionsPickerView createRegionPicker(Context context, PopupWindow popup,
                                                 ArrayList<RegionInfo> regions, String defRegion,
                                                 RegionCallback callback) {
        // list
        ArrayList<String> provinceList = new ArrayList<>();
        ArrayList<ArrayList<String>> cityList = new ArrayList<>();

        // defRegion is read as "province city" split on one space. Any other number of parts keeps
        // both defaults empty, so the selection stays at (0, 0). Example: "A B" gives province A
        // and city B.
        String defProvince = "";
        String defCity = "";
        if (!TextUtils.isEmpty(defRegion)) {
            String[] parts = defRegion.split(" ");
            if (parts.length == 2) {
                defProvince = parts[0];
                defCity = parts[1];
            }
        }
        int defProvinceSelected = 0;
        int defCitySelected = 0;

        for (int i = 0; i < regions.size(); i++) {
            // add province
            provinceList.add(regions.get(i).name);
            // If several provinces share this name, the last one wins because the loop keeps
            // going.
            if (regions.get(i).name.equals(defProvince)) {
                defProvinceSelected = i;
            }
            // add city
            ArrayList<RegionInfo.CityInfo> citys = regions.get(i).citys;
            // A province with a null or empty city list adds an empty entry, so cityList keeps
            // the indexes of provinceList.
            ArrayList<String> cityItem = new ArrayList<>();
            if (citys != null && citys.size() > 0) {
                for (int j = 0; j < citys.size(); j++) {
                    cityItem.add(citys.get(j).name);
                    if (defProvinceSelected == i && citys.get(j).name.equals(defCity)) {
                        defCitySelected = j;
                    }
                }
            }
            cityList.add(cityItem);
        }

        // picker
        OptionsPickerView picker = new OptionsPickerView(context);
        // Each province index in provinceList matches the same index in cityList, which is what
        // lets the second wheel follow the first.
        picker.setPicker(provinceList, cityList, true);
        picker.setCyclic(false, false);
        picker.setSelectOptions(defProvinceSelected, defCitySelected);
        picker.setTextSize(18f);
        picker.setTitle("选择城市");
        picker.setOnDismissListener(new PickerDismissHandler(popup));
        // Receives the same regions list, so the selected indexes map back onto its entries.
        picker.setOnOptionsSelectListener(new RegionPickListener(regions, callback, popup));

        return picker;
    }

    /**
     * Full-size, focusable popup that also reacts to touches outside it. It is anchored at the
     * bottom centre of the activity's mainView with no offset. The Activity cast throws if the
     * context is not an Activity.
     */
    private static void showPopup(Context context, PopupWindow popup, View view) {
        popup.setContentView(view);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        Activity activity = (Activity)context;
        View contentView = activity.findViewById(ResIds.mainView);
        popup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * view is the picker container. Touch y is in the root view's coordinates and is compared with
     * the container's top. Example: with the top at 800, a release at y=500 dismisses the popup
     * and a release at 900 does not. Returning true for every event takes the whole gesture, so
     * the ACTION_UP arrives here.
     */
    private static class OutsideTouchListener implements View.OnTouchListener{
        View view;
        PopupWindow popup;

        public OutsideTouchListener(View view, PopupWindow popup) {
            this.view = view;
            this.popup = popup;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int height = this.view.getTop();
            int y = (int)event.getY();
            if(event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    popup.dismiss();
                }
            }
            return true;
        }
    };

    /**
     * Lets the picker's own dismiss event close the hosting popup.
     */
    private static class PickerDismissHandler implements PickerDismissListener {
        PopupWindow popup;

        public PickerDismissHandler(PopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public void onDismiss(Object t) {
            popup.dismiss();
        }
    }
}
