/*
 * Rebuilds wallpaper records from a parcel through the parcel constructor and allocates typed
 * arrays, serving as the record class's creator.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper;

import android.os.Parcel;
import android.os.Parcelable;

final class PojoCreator implements Parcelable.Creator<LocalWallpaperPOJO> {

    @Override
    public LocalWallpaperPOJO createFromParcel(Parcel source) {
        return new LocalWallpaperPOJO(source);
    }

    @Override
    public LocalWallpaperPOJO[] newArray(int size) {
        return new LocalWallpaperPOJO[size];
    }
}
