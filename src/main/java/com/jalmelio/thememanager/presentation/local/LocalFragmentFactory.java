/*
 * Maps each LocalType to its tab fragment; any type without its own case gets a plain
 * LocalTabFragment, which shows no view.
 */
package com.jalmelio.thememanager.presentation.local;

import com.jalmelio.thememanager.presentation.local.theme.MyThemeFragment;
import com.jalmelio.thememanager.presentation.local.mywallpaper.LocalWallpaperFragment;

public class LocalFragmentFactory {

    public static LocalTabFragment createFragment(LocalType localType) {
        switch (localType) {
            case THEME:
                return new MyThemeFragment();

            case WALLPAPER:
                return new LocalWallpaperFragment();

            default:
                break;
        }
        return new LocalTabFragment();
    }

}
