/*
 * Parcelable record for one share-grid entry: a title, a resource id and a position, written to
 * and read back from a Parcel in one fixed order.
 */
package com.library.auth.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareItemData implements Parcelable {

	public String shareTitle;
	public int shareResId;
	public int position;

	public ShareItemData() {}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(shareTitle);
		dest.writeInt(shareResId);
		dest.writeInt(position);
	}

	public ShareItemData(String shareTitle, int shareResId, int position) {

		super();
		this.shareTitle = shareTitle;
		this.shareResId = shareResId;
		this.position = position;
	}

	/**
	 * Reads string, int, int in exactly the order writeToParcel writes them; changing one order
	 * without the other shifts every field.
	 */
	protected ShareItemData(Parcel in) {

		this.shareTitle = in.readString();
		this.shareResId = in.readInt();
		this.position = in.readInt();
	}

	public static final Creator<ShareItemData> CREATOR = new Creator<ShareItemData>() {

		@Override
		public ShareItemData createFromParcel(Parcel source) {

			return new ShareItemData(source);
		}

		@Override
		public ShareItemData[] newArray(int size) {

			return new ShareItemData[size];
		}
	};
}
