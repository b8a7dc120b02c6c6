/*
 * Parcelable carrier for the content of one share: title, description, preview image address,
 * file, target URL and a few type flags, passed between screens as a Parcel. Fields are plain
 * strings with getters and setters. The only getter with logic is getSharePre, which rewrites the
 * preview address in place. writeToParcel and the Parcel constructor must list the ten fields in
 * the same order, which differs from the declaration order.
 */
package com.library.auth.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class SharePOJO implements Parcelable {

	String shareTitle;
	String shareCateid;
	String shareDes;
	String sharePre;
	String sharePre_wx;
	String shareFile;
	String shareUrl;
	String collect;
	String shareType;// 图集分享
	String reportType;

	public SharePOJO() {}

	public String getCollect() {

		return collect;
	}

	public String getReportType() {

		return reportType;
	}

	public String getShareCateid() {

		return shareCateid;
	}

	public String getShareDes() {

		return shareDes;
	}

	public String getShareFile() {

		return shareFile;
	}

	public String getSharePre() {

		if (sharePre != null) {
			// String.split drops trailing empty strings, so for an address ending in "/" the
			// segment before the slash is taken as the last one.
			String[] split = sharePre.split("/");
			if (split != null && split.length > 3 && split[split.length - 1] != null && split[split.length - 1].length() > 0
					&& split[split.length - 1].length() < 10) {
				// Only the last occurrence of the segment in the string is replaced. The result
				// is stored back in the field, so repeated calls return the same
				// value.
				String last = split[split.length - 1];
				int idx = sharePre.lastIndexOf(last);
				sharePre = sharePre.substring(0, idx) + "150_150" + sharePre.substring(idx + last.length());
			}
		}
		// Because the field itself is overwritten, a later writeToParcel sends the rewritten
		// address once this getter has run, and the raw one otherwise.
		return sharePre;
	}

	public String getSharePre_wx() {

		return sharePre_wx;
	}

	public String getShareTitle() {

		return shareTitle;
	}

	public String getShareType() {

		return shareType;
	}

	public String getShareUrl() {

		return shareUrl;
	}

	public void setCollect(String collect) {

		this.collect = collect;
	}

	public void setReportType(String reportType) {

		this.reportType = reportType;
	}

	public void setShareCateid(String shareCateid) {

		this.shareCateid = shareCateid;
	}

	public void setShareDes(String shareDes) {

		this.shareDes = shareDes;
	}

	public void setShareFile(String shareFile) {

		this.shareFile = shareFile;
	}

	public void setSharePre(String sharePre) {

		this.sharePre = sharePre;
	}

	public void setSharePre_wx(String sharePre_wx) {

		this.sharePre_wx = sharePre_wx;
	}

	public void setShareTitle(String shareTitle) {

		this.shareTitle = shareTitle;
	}

	public void setShareType(String shareType) {

		this.shareType = shareType;
	}

	public void setShareUrl(String shareUrl) {

		this.shareUrl = shareUrl;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Write order is title, description, preview, preview_wx, file, URL, category id, collect,
	 * type, report type; the Parcel constructor reads in the same sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(shareTitle);
		dest.writeString(shareDes);
		dest.writeString(sharePre);
		dest.writeString(sharePre_wx);
		dest.writeString(shareFile);
		dest.writeString(shareUrl);
		dest.writeString(shareCateid);
		dest.writeString(collect);
		dest.writeString(shareType);
		dest.writeString(reportType);
	}

	/**
	 * Leaves shareType and reportType null; they can be set only through their setters or by
	 * reading from a Parcel.
	 */
	public SharePOJO(String shareTitle, String shareCateid, String shareDes, String sharePre, String sharePre_wx,
			String shareFile, String shareUrl, String collect) {

		super();
		this.shareTitle = shareTitle;
		this.shareCateid = shareCateid;
		this.shareDes = shareDes;
		this.sharePre = sharePre;
		this.sharePre_wx = sharePre_wx;
		this.shareFile = shareFile;
		this.shareUrl = shareUrl;
		this.collect = collect;
	}

	protected SharePOJO(Parcel in) {

		this.shareTitle = in.readString();
		this.shareDes = in.readString();
		this.sharePre = in.readString();
		this.sharePre_wx = in.readString();
		this.shareFile = in.readString();
		this.shareUrl = in.readString();
		this.shareCateid = in.readString();
		this.collect = in.readString();
		this.shareType = in.readString();
		this.reportType = in.readString();
	}

	public static final Creator<SharePOJO> CREATOR = new Creator<SharePOJO>() {

		@Override
		public SharePOJO createFromParcel(Parcel source) {

			return new SharePOJO(source);
		}

		@Override
		public SharePOJO[] newArray(int size) {

			return new SharePOJO[size];
		}
	};
}
