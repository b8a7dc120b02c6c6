/*
 * Carries one image's URL, source, byte size, pixel dimensions and display options, and can be
 * passed through a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order. format and autoPlay are not written, so after a round trip they are null and false.
 */
package com.jalmelio.photopickerlib.image;

import android.os.Parcel;
import android.os.Parcelable;

public  class UniversalImagePOJO implements Parcelable {
    public int width;
    public int height;
    public Object corner;

    public String url;
    public String source;
    public int size;

    public String format;
    public boolean autoPlay;

    public UniversalImagePOJO() {
    }

    public String getSizeText(){
        // Division truncates: 1,572,864 bytes gives "1M", while exactly 1,048,576 is not above the
        // limit and gives "1024K".
        if(size > 1024 * 1024){
            return size / 1024 / 1024 + "M";
        } else {
            return size / 1024  + "K";
        }
    }

    @Override
    public String toString() {
        return "UniversalImagePOJO{" +
                "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", corner=" + corner +
                ", format=" + format +
                ", autoPlay=" + autoPlay +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.source);
        dest.writeInt(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // corner is declared as Object but cast to Parcelable here, so a non-null value of any
        // other type throws ClassCastException.
        dest.writeParcelable((Parcelable) this.corner, flags);
    }

    protected UniversalImagePOJO(Parcel in) {
        this.url = in.readString();
        this.source = in.readString();
        this.size = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.corner = in.readParcelable(Object.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<UniversalImagePOJO> CREATOR = new Creator<UniversalImagePOJO>() {
        @Override
        public UniversalImagePOJO createFromParcel(Parcel source) {
            return new UniversalImagePOJO(source);
        }

        @Override
        public UniversalImagePOJO[] newArray(int size) {
            return new UniversalImagePOJO[size];
        }
    };
}
