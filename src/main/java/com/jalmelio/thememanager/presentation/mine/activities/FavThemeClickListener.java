/*
 * Dialog item handler that forwards a favorite-theme item to activity.cancelFavorite by casting
 * its args; args in another order or of other types make the casts throw ClassCastException before
 * the call is made.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.presentation.mine.view.MineDialogBuilder;

class FavThemeClickListener implements MineDialogBuilder.ItemClickHandler {

    private final MineFavThemesActivity activity;

    FavThemeClickListener(MineFavThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(MineDialogBuilder.DialogItem2 di) {
        // Args hold the item position and the theme item
        activity.cancelFavorite((Integer)di.getArgs()[0], (ThemesListPOJO.ThemeListItem)di.getArgs()[1]);
        return true;
    }
}
