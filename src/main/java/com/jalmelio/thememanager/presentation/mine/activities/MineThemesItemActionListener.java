/*
 * Dispatches the choices from the theme item dialog by item id. Ids 0, 1 and 2 pass the item's two
 * arguments to setThemeTop, toggleShare and deleteTheme. Id 3 logs a DIY edit event and launches
 * the DIY editor with the theme's edit URL. Other ids do nothing, and every path returns true.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.text.TextUtils;

import app.theme.download.DiyThemeLauncher;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.presentation.mine.view.MineDialogBuilder;

class MineThemesItemActionListener implements MineDialogBuilder.ItemClickHandler {

    final MineThemesActivity activity;

    MineThemesItemActionListener(MineThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(MineDialogBuilder.DialogItem2 item) {
        switch (item.getId()) {

            case 0:
                // For ids 0 to 2, args[0] must be a non-null Integer for the int cast, and args[1]
                // a ThemeListItem or null.
                activity.setThemeTop((int) item.getArgs()[0], (ThemesListPOJO.ThemeListItem) item.getArgs()[1]);
                break;

            case 1:
                activity.toggleShare((int) item.getArgs()[0], (ThemesListPOJO.ThemeListItem) item.getArgs()[1]);
                break;

            case 2:
                activity.deleteTheme((int) item.getArgs()[0], (ThemesListPOJO.ThemeListItem) item.getArgs()[1]);
                break;

            case 3:
                MxStatisticsAgent.onEvent("TM_Mine_Diy_ZQW", "Source", "Edit");
                // Id 3 reads only args[1] and checks its type, so any other object leaves the URL
                // null.
                Object arg = item.getArgs()[1];
                String url = null;
                if (arg instanceof ThemesListPOJO.ThemeListItem) {
                    ThemesListPOJO.ThemeListItem themeListItem = (ThemesListPOJO.ThemeListItem) arg;
                    // An empty editDiy string is treated like a missing one, leaving the URL null.
                    if (!TextUtils.isEmpty(themeListItem.editDiy)) {
                        url = themeListItem.editDiy;
                    }
                }
                DiyThemeLauncher.launchWithUrl(activity, url);
                break;
            default:
        }
        // Returns true for every id, known or unknown.
        return true;
    }
}
