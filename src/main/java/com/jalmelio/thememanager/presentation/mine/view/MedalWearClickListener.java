/*
 * Toggles a medal's worn state. It reads the medal from the wear button's tag, reports the click,
 * then asks the item view to take the medal off if worn or put it on otherwise. Taking it off
 * passes an empty type and name but keeps the icon.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.mine.pojo.MedalItemInfoPOJO;

class MedalWearClickListener implements View.OnClickListener {
    final MineMedalDetailItemView view;

    MedalWearClickListener(MineMedalDetailItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The wear button's tag must hold the MedalItemInfoPOJO, or this cast fails.
        MedalItemInfoPOJO itemPOJO = (MedalItemInfoPOJO) view.wearButton.getTag();
        view.reportWearClick();
        if (view.wearedFlag) {
            view.wearMedal("", "", itemPOJO.icon, false);
        } else {
            view.wearMedal(itemPOJO.type, itemPOJO.medalName, itemPOJO.icon, true);
        }
    }
}
