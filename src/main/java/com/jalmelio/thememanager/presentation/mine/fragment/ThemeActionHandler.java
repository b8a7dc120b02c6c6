/*
 * Sends the chosen item of a MineDialogBuilder dialog to MineHomeThemesFragment according to the
 * item id. Ids 0 to 2 pass the position and theme from the item's args to toggleCollect,
 * toggleShare or deleteTheme. Id 3 opens DiyThemeLauncher with the theme's editDiy value and logs
 * a statistics event. Every click returns true.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import android.text.TextUtils;

import app.theme.download.DiyThemeLauncher;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.presentation.mine.view.MineDialogBuilder;

class ThemeActionHandler implements MineDialogBuilder.ItemClickHandler {

    final MineHomeThemesFragment fragment;

    ThemeActionHandler(MineHomeThemesFragment homeThemesFragment) {
        fragment = homeThemesFragment;
    }

    @Override
    public boolean onItemClick(MineDialogBuilder.DialogItem2 dialogItem) {
        // Cases 0 to 2 expect args[0] to be an Integer position and args[1] a ThemeListItem; other
        // types fail the casts.
        switch (dialogItem.getId()) {
            case 0:
                fragment.toggleCollect((Integer) dialogItem.getArgs()[0],(ThemesListPOJO.ThemeListItem) dialogItem.getArgs()[1]);
                break;
            case 1:
                fragment.toggleShare((Integer) dialogItem.getArgs()[0],(ThemesListPOJO.ThemeListItem) dialogItem.getArgs()[1]);
                break;
            case 2:
                fragment.deleteTheme((Integer) dialogItem.getArgs()[0],(ThemesListPOJO.ThemeListItem) dialogItem.getArgs()[1]);
                break;
            case 3:
                Object item = dialogItem.getArgs()[1];
                // diy stays null when args[1] is missing, is not a ThemeListItem or has an empty
                // editDiy, and it is passed on as null.
                String diy = null;
                if (item != null && item instanceof ThemesListPOJO.ThemeListItem) {
                    ThemesListPOJO.ThemeListItem li = (ThemesListPOJO.ThemeListItem) item;
                    if (!TextUtils.isEmpty(li.editDiy)) {
                        diy = li.editDiy;
                    }
                }

                DiyThemeLauncher.launchWithUrl(fragment.getActivity(), diy);
                MxStatisticsAgent.onEvent("TM_Mine_Diy_ZQW", "Source", "Edit");
                break;
        }
        return true;
    }
}
