/*
 * Carries the picker's settings (selection mode and limit, preview, crop, camera tile, crop ratio
 * and compression ratio) from the caller to ImageSelectorActivity as a Parcelable intent extra.
 * Fields are public and set directly, and writeToParcel, the parcel constructor and CREATOR
 * together rebuild an equal copy on the receiving side.
 */
package com.jalmelio.photopickerlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PickerPhotoPOJO implements Parcelable {

    /**
     * selector模式
     */
    public boolean isMultiMode;
    /**
     * 最大选择张数
     */
    public int maxSelectNum;
    /**
     * 是否可预览
     */
    public boolean enablePreview;

    public boolean enableCrop;
    public boolean isShowCamera;

    public int requestCode;

    /**
     * 裁剪ratio
     */
    public int aspectX = 1;
    public int aspectY = 1;

    /**
     * 压缩比例
     */
    public int compressRatio = 100;

    public PickerPhotoPOJO() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.maxSelectNum);
        dest.writeByte(this.isMultiMode ? (byte) 1 : 0);
        dest.writeByte(this.isShowCamera ? (byte) 1 : 0);
        dest.writeByte(this.enablePreview ? (byte) 1 : 0);
        dest.writeByte(this.enableCrop ? (byte) 1 : 0);
        dest.writeInt(this.requestCode);
        dest.writeInt(this.aspectX);
        dest.writeInt(this.aspectY);
        dest.writeInt(this.compressRatio);
    }

    protected PickerPhotoPOJO(Parcel in) {
        this.maxSelectNum = in.readInt();
        // Booleans travel as single bytes, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.isMultiMode = in.readByte() != 0;
        this.isShowCamera = in.readByte() != 0;
        this.enablePreview = in.readByte() != 0;
        this.enableCrop = in.readByte() != 0;
        this.requestCode = in.readInt();
        this.aspectX = in.readInt();
        this.aspectY = in.readInt();
        this.compressRatio = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PickerPhotoPOJO> CREATOR = new Parcelable.Creator<PickerPhotoPOJO>() {
        @Override
        public PickerPhotoPOJO createFromParcel(Parcel source) {
            return new PickerPhotoPOJO(source);
        }

        @Override
        public PickerPhotoPOJO[] newArray(int size) {
            return new PickerPhotoPOJO[size];
        }
    };
}
