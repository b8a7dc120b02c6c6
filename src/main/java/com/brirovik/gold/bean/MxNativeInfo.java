/*
 * Base native ad item that turns views and clicks into tracking pings and report calls. onClicked
 * fires the click tracking URLs and reports type 1. onExposured and reportExposure run the
 * time-bucketed show trackers in onExposAnyTime on every call, but report type 0 only once,
 * guarded by isShown. Each tracking URL gets its own HttpPingThread. The URL, app and mini-program
 * subclasses override the target, report and green-type getters.
 */
package com.brirovik.gold.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ad.model2.AdItem;

import com.jalmelio.golden.util.AdClickReporter;
import com.jalmelio.golden.util.AdStatUtil;
import com.jalmelio.golden.util.MobileInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MxNativeInfo extends AdItem implements Serializable {
    public String title;
    public String description;
    public String applogo;
    public String logourl;
    /**
     * Starts empty, so getImgUrl and the report names built from it are not null by default.
     */
    public String imgurl= "";
    public String jumptype;
    public List<String> covers;
    public boolean isHot;
    public List<String> clickTracking;
    public Map<String, List<String>> showTracking;
    public String reportType;
    public String useragent;
    /**
     * Show type held as a string, "0" by default.
     */
    public String showtype = "0";

    /**
     * Zero until the first show-tracking pass; later passes measure elapsed time from this value.
     */
    public long lastExposTime;

    public int position;


    @Override
    public String getShowType() {
        return showtype;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAdtype() {
        return type;
    }
    @Override
    public String getAdMark() {
        return mark;
    }

    @Override
    public String getJumpType() {
        return jumptype;
    }

    @Override
    public String getGreenDesc() {
        return description;
    }

    @Override
    public List<String> getCovers() {
        return covers;
    }

    @Override
    public String getIconUrl() {
        if(!TextUtils.isEmpty(applogo)){
            return applogo;
        }
        return logourl;
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return true;
    }

    @Override
    public void onClicked(View view) {
        // A fast repeat tap or a null view skips the tracking and both reports.
        if(!AdStatUtil.isFastClick() && view != null) {
            this.startTracking(this.clickTracking);
            AdClickReporter.report(1, view.getContext(), this);
            AdStatUtil.reportEvent(view.getContext(), "click", this);
        }

    }

    @Override
    public void onExposured(View view) {
        if (view == null) {
            return;
        }
        try {
            // The user agent is refreshed on every exposure, before any tracker fires.
            this.useragent = MobileInfo.getUserAgent(view.getContext());
            this.onExposAnyTime();
            // Timed trackers fire on every call, but the show report goes out only once, and only
            // when id and posTag are both non-empty.
            if(!this.isShown && !TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(this.posTag)) {
                AdClickReporter.report(0, view.getContext(), this);
                AdStatUtil.reportEvent(view.getContext(), "show", this);
                this.isShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Variant of onExposured that needs no view. It runs the same timed trackers and the one-time
     * type 0 report, but sends no "show" event, leaves the user agent unchanged and ignores
     * errors.
     */
    public void reportExposure(Context context) {
        try {
            this.onExposAnyTime();
            if(!this.isShown && !TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(this.posTag)) {
                AdClickReporter.report(0, context, this);
                this.isShown = true;
            }
        } catch (Exception e) {
            ;
        }

    }

    @Override
    public synchronized void onExposAnyTime() {
        try{
            List list = null;
            if(this.showTracking != null) {
                // The first pass fires and removes the "0" trackers and starts the clock.
                if (this.lastExposTime == 0L) {
                    list = (List) this.showTracking.get(0 + "");
                    this.showTracking.remove("0");
                    this.lastExposTime = System.currentTimeMillis();
                } else {
                    // trackers are keyed by whole seconds since the first exposure
                    long curTime = System.currentTimeMillis();
                    // The division is integral before the cast. For example, 2500 ms gives 2.0 and
                    // bucket "2", while 400 ms gives 0.0, which is raised to 1.
                    double time = (double) ((curTime - this.lastExposTime) / 1000L);
                    if (time < 1.0)
                        time = 1.0;
                    int bucket = (int) Math.ceil(time);
                    list = (List) this.showTracking.get(bucket + "");
                    // Removing the bucket makes each key fire at most once. A later exposure in
                    // the same second finds nothing.
                    this.showTracking.remove(bucket + "");
                }
                this.startTracking(list);
            }
        }catch (Exception e){}
    }
    public void startTracking(List<String> urls) {
        // Entries that are null, empty or shorter than five characters are skipped. Each remaining
        // URL gets its own thread.
        if(urls != null && urls.size() > 0) {

            for(int i = 0; i < urls.size(); ++i) {
                String trackingUrl = urls.get(i);
                if(!TextUtils.isEmpty(trackingUrl) && trackingUrl.length() >= 5) {
                    this.onTrackingId(trackingUrl);
                }
            }

        }
    }

    private void onTrackingId(String trackingUrl) {
        HttpPingThread thread = new HttpPingThread(this, trackingUrl);
        thread.start();
    }

    @Override
    public int getNewsType() {
        return parentType;
    }

    @Override
    public int getNewsShowType() {
        return newsShowtype;
    }

    @Override
    public String getImgUrl() {
        return imgurl;
    }

    @Override
    public boolean isHot() {
        return isHot;
    }

    @Override
    public String getDesc() {
        return description;
    }

    @Override
    public String getGreenIcon() {
        // A null logourl is replaced by an empty string in the field itself.
        if(logourl == null)
            logourl = "";
        return logourl;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public boolean isAPP() {
        return "app".equals(subtype);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getReportTitle() {
        return AdStatUtil.encodeForReport(title);
    }

    @Override
    public String getReportDesc() {
        return AdStatUtil.encodeForReport(description);
    }

    @Override
    public String getReportRefer() {
        return this.commtype > 0 ? "AA_SELFRUN_N" : "AA_SELFRUN_Y";
    }

    @Override
    public String getReportUrl() {
        // Empty here; the URL, app and mini-program subclasses return their encoded target
        // instead.
        return "";
    }
}
