/*
 * Option-select listener for the region picker. It maps the picked indexes to names and ids, hands
 * them to the region callback, and then dismisses the popup.
 */
package com.jalmelio.mxauth.ui.view;

import android.util.Log;
import android.widget.PopupWindow;

import com.jalmelio.mxauth.entity.RegionInfo;
import com.jalmelio.mxauth.ui.view.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * Turns the two wheel indices back into region entries. provinceIndex must index regions; a
 * province with no cities reports an empty city.
 */
final class RegionPickListener implements OptionsPickerView.OnOptionsSelectListener {

    final ArrayList regions;
    final PickerPopups.RegionCallback callback;
    final PopupWindow popup;

    RegionPickListener(ArrayList regions, PickerPopups.RegionCallback callback, PopupWindow popup) {
        this.regions = regions;
        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public void onOptionsSelect(int provinceIndex, int cityIndex) {
        // regions is the same list the wheels were built from, so provinceIndex lines up with it.
        // The cast is needed because the list is raw.
        RegionInfo province = (RegionInfo)regions.get(provinceIndex);
        String strProvince = "";
        int pid = 0;
        String strCity = "";
        int cid = 0;
        // A null province entry reports empty names and 0 ids.
        if (province != null) {
            pid = province.pid;
            strProvince = province.name;
            // An index past the end of the city list yields no city. Example: with no cities,
            // index 0 fails 0 < 0, so the city stays "" and cid stays 0.
            RegionInfo.CityInfo cityInfo = cityIndex < province.getCityList().size()
                    ? province.getCityList().get(cityIndex) : null;
            if (cityInfo != null) {
                cid = cityInfo.cid;
                strCity = cityInfo.name;
            }
        }
        callback.onRegionSelected(strProvince, strCity, pid, cid);
        Log.d("tmp", strProvince + "||" + pid + "||" + strCity + "||" + cid);
        // The popup is dismissed only after the callback has run.
        popup.dismiss();
    }
}
