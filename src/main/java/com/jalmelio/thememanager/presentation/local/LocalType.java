/*
 * Lists the local tabs in display order; toString gives each tab's title.
 */
package com.jalmelio.thememanager.presentation.local;

public enum LocalType {
	
	THEME("我的主题"),
	
	WALLPAPER("我的壁纸");
	

    private String titleName;

    LocalType(String titleName) {
        this.titleName = titleName;
    }

    @Override
    public String toString() {
        return titleName;
    }
	

}
