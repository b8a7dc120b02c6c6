/*
 * Turns a click on a theme in the list into a contribution dialog for that theme. The dialog is
 * built with the host activity, the clicked item and the activity's url field.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.presentation.common.view.themelist.ThemeListFragment;

import app.club.contribute.ContributeDialog;

class ContributeItemClickListener implements ThemeListFragment.ItemClickListener {
    final ThemeContributeActivity activity;

    ContributeItemClickListener(ThemeContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(ThemesListPOJO.ThemeListItem itemData) {
        ContributeDialog dialog = new ContributeDialog(activity, itemData, activity.url);
        dialog.show();
        // Returning true reports the click as handled.
        return true;
    }
}
