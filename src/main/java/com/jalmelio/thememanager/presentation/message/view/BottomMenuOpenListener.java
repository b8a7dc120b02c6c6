/*
 * Opens the picker when the bottom menu's button is clicked, using the menu's context as the
 * Activity.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.app.Activity;
import android.view.View;

import app.core.picker.PickerLauncher;

class BottomMenuOpenListener implements View.OnClickListener {

    final DialogBottomMenu menu;

    BottomMenuOpenListener(DialogBottomMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // This cast throws ClassCastException if the menu's context is not an Activity.
        PickerLauncher.open((Activity)menu.context, true, true, false);
    }
}
