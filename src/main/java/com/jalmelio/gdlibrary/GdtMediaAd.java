/*
 * Presents an SDK NativeMediaADData item as an AdItem. Getters mostly read mediaData directly,
 * with the report getters returning "" when it is null. Clicks and exposures each send a report
 * through AdClickReporter once, tracked by the isClicked and isShown flags. The view is then
 * forwarded to the SDK on every call. equals treats this wrapper as equal to its own SDK object,
 * or to another wrapper holding an equal one.
 */
package com.jalmelio.gdlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeMediaADData;

import java.util.List;

import ad.model2.AdItem;
import com.jalmelio.golden.util.AdClickReporter;
import com.jalmelio.golden.util.AdStatUtil;

public class GdtMediaAd extends AdItem {
    public NativeMediaADData mediaData;
    /**
     * When non-empty, this icon URL takes precedence over the SDK's own icon.
     */
    public String logourl;

    /**
     * The numeric score becomes a string by concatenation with "".
     */
    public String getAPPScore() {
        return ""+mediaData.getAPPScore();
    }

    public int getAPPStatus() {
        return mediaData.getAPPStatus();
    }

    @Override
    public String getAdMark() {
        return mark;
    }

    public String getAdtype() {
        return type;
    }


    public List<String> getCovers() {
        return mediaData.getImgList();
    }

    public String getDesc() {
        return mediaData.getDesc();
    }

    public String getDownloadCount() {
        return ""+mediaData.getDownloadCount();
    }

    /**
     * Returns logourl when it is non-empty. When it is empty or null and mediaData exists, returns
     * the SDK icon; otherwise returns logourl as it is.
     */
    public String getIconUrl() {
        if (TextUtils.isEmpty(logourl) && mediaData != null) {
            return mediaData.getIconUrl();
        }
        return logourl;
    }

    public String getId() {
        return this.id;
    }

    public String getImgUrl() {
        return mediaData.getImgUrl();
    }

    public int getNewsShowType() {
        // pattern type 3 is shown as news show type 8
        if (mediaData.getAdPatternType() == 3) {
            return 8;
        } else {
            // Other pattern types fall back to the newsShowtype field.
            return this.newsShowtype;
        }
    }

    public int getNewsType() {
        return 2;
    }

    public int getProgress() {
        return mediaData.getProgress();
    }

    public String getReportRefer() {
        return "AA_GDT";
    }

    public String getReportDesc() {
        if (mediaData == null) {
            return "";
        }
        return AdStatUtil.encodeForReport(mediaData.getDesc());
    }

    public String getReportName() {
        if (mediaData == null) {
            return "";
        }
        if (isAPP()) {
            return "app|" + getTitle() + "|";
        } else {
            return "url|" + getTitle() + "|";
        }
    }

    public String getReportTitle() {
        if (mediaData == null) {
            return "";
        }
        return AdStatUtil.encodeForReport(mediaData.getTitle());
    }

    public String getShowType() {

        return super.getShowType();
    }

    public String getTitle() {
        return mediaData.getTitle();
    }

    @Override
    public String getGreenType() {
        return "gdtad";
    }

    public boolean isAPP() {
        return mediaData.isAPP();
    }

    public boolean isAdAvailable(Context context) {
        return false;
    }

    /**
     * When AdStatUtil.isFastClick returns true, nothing is reported or forwarded.
     */
    public void onClicked(View view) {
        if (AdStatUtil.isFastClick()) {
            return;
        }
        try {
            // Reports a click (type 1) only when id and posTag are set. isClicked is set after the
            // report, so a report that throws leaves it false for the next click.
            if (!this.isClicked && !TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(this.posTag)) {
                AdClickReporter.report(1, view.getContext(), this);
                this.isClicked = true;
            }
            // The SDK click is forwarded on every call, even after the report has been sent.
            if (this.mediaData != null) {
                this.mediaData.onClicked(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onExposured(View view) {
        try {
            // Same once-only pattern as clicks, with report type 0 and the isShown flag.
            if (!this.isShown && !TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(this.posTag)) {
                AdClickReporter.report(0, view.getContext(), this);
                this.isShown = true;
            }
            if (mediaData != null) {
                mediaData.onExposured(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A NativeADDataRef argument is compared directly with mediaData, and a GdtMediaAd argument is
     * compared by its mediaData. Anything else, or a null mediaData here, gives false. For
     * example, two wrappers of the same SDK object are equal.
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == null || !(obj instanceof NativeADDataRef)) {
            if (obj == null || !(obj instanceof GdtMediaAd)) {
                return false;
            }
            if (this.mediaData != null) {
                return this.mediaData.equals(((GdtMediaAd) obj).mediaData);
            }
        } else if (this.mediaData != null) {
            return this.mediaData.equals(obj);
        }
        return result;
    }
}
