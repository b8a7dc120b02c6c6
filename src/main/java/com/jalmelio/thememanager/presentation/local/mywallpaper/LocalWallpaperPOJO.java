/*
 * Holds one wallpaper's descriptive fields and carries them across a parcel. writeToParcel writes
 * the ten fields in a fixed order, and the parcel constructor, reached through the creator, reads
 * them back in that same order. clone builds a new record and copies each field reference.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalWallpaperPOJO implements Parcelable {
    String path;
    String thumbnail;
    String title;
    String author;
    /**
     * A boxed Long so it can be null, which is why it goes through writeValue and readValue
     * instead of a primitive write.
     */
    Long dateAdded;
    String source;
    String category;
    String resolution;
    String size;
    int count;
    /**
     * Unparcelling looks up this static field, so it must stay public, static and named CREATOR.
     */
    public static final Creator<LocalWallpaperPOJO> CREATOR = new PojoCreator();

    public LocalWallpaperPOJO() {
    }


    @Override
    public Object clone() {
        // Copies fields one by one instead of calling super.clone, so the class need not implement
        // Cloneable; the strings and the Long are shared, not copied.
        LocalWallpaperPOJO localWallpaperPOJO = new LocalWallpaperPOJO();
        localWallpaperPOJO.path = this.path;
        localWallpaperPOJO.thumbnail = this.thumbnail;
        localWallpaperPOJO.title = this.title;
        localWallpaperPOJO.author = this.author;
        localWallpaperPOJO.source = this.source;
        localWallpaperPOJO.category = this.category;
        localWallpaperPOJO.size = this.size;
        localWallpaperPOJO.count = this.count;
        localWallpaperPOJO.dateAdded = this.dateAdded;
        localWallpaperPOJO.resolution = this.resolution;
        return localWallpaperPOJO;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.path);
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.title);
        parcel.writeString(this.author);
        // writeValue records the value's type along with it, so a null date survives the round
        // trip; readValue on the other side needs the matching class loader.
        parcel.writeValue(this.dateAdded);
        parcel.writeString(this.source);
        parcel.writeString(this.category);
        // Size is written before resolution, unlike the declaration order; the constructor reads
        // in this same order, so any change must be made in both places.
        parcel.writeString(this.size);
        parcel.writeString(this.resolution);
        parcel.writeInt(this.count);
    }

    public LocalWallpaperPOJO(Parcel parcel) {
        path = parcel.readString();
        thumbnail = parcel.readString();
        title = parcel.readString();
        author = parcel.readString();
        dateAdded = (Long) parcel.readValue(Long.class.getClassLoader());
        source = parcel.readString();
        category = parcel.readString();
        size = parcel.readString();
        resolution = parcel.readString();
        count = parcel.readInt();
    }
}
