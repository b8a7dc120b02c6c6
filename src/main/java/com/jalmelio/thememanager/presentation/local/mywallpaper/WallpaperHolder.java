/*
 * Single process-wide object that passes a wallpaper path and a pending flag between the list
 * adapter, the detail screen and the list fragment; each caller reads and resets the fields
 * itself.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper;

public class WallpaperHolder {
    private static WallpaperHolder INSTANCE = new WallpaperHolder();
    private Object data;
    private boolean pending;

    private WallpaperHolder() {
    }

    public static WallpaperHolder getInstance() {
        return INSTANCE;
    }

    public boolean isPending() {
        return pending;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
