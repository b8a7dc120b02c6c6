/*
 * Carries the state of an image preview across a Parcel: the index of the image tapped, the images
 * to show and two display flags.
 */
package com.jalmelio.thememanager.presentation.subchannel.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;

import java.util.ArrayList;

public class PreviewPOJO extends ArrayList<Parcelable> implements Parcelable{
    //当前点击position
    public int position = 0;
    public ArrayList<UniversalImagePOJO> previewImgs;
    public boolean isFullScreen;
    public boolean isCanOperate;
    public PreviewPOJO() {
    }

    /**
     * Required by Parcelable to rebuild instances; createFromParcel reads through the protected
     * constructor.
     */
    public static final Parcelable.Creator<PreviewPOJO> CREATOR = new Parcelable.Creator<PreviewPOJO>() {
        public PreviewPOJO createFromParcel(Parcel source) {
            return new PreviewPOJO(source);
        }

        public PreviewPOJO[] newArray(int size) {
            return new PreviewPOJO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.position);
        parcel.writeTypedList(this.previewImgs);
        parcel.writeByte(this.isFullScreen ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isCanOperate ? (byte) 1 : (byte) 0);
    }

    protected PreviewPOJO(Parcel in) {
        this.position = in.readInt();
        // A null list written by writeTypedList comes back as null.
        this.previewImgs = in.createTypedArrayList(UniversalImagePOJO.CREATOR);
        this.isFullScreen = in.readByte() != 0;
        this.isCanOperate = in.readByte() != 0;
    }

}
