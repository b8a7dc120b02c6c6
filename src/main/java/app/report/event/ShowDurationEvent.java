/*
 * Dwell-time event of type "3", so EventReporter flushes the queue when it is reported.
 */
package app.report.event;

import ad.model2.AdItem;

import com.google.gson.annotations.SerializedName;

/**
 * <广告位停留时长>的事件
 */
public class ShowDurationEvent extends EventBase {
    @SerializedName("d")
    public long duration;
    @SerializedName("f")
    public Object contentCallback;
    @SerializedName("e")
    public String contentId;
    public ShowDurationEvent(AdItem item){
        super(item);
        // Difference between now and the item's showtime; abs keeps it positive, e.g. a showtime
        // 1000 ahead of now still gives 1000.
        this.duration =Math.abs(System.currentTimeMillis()-item.showtime);
        this.contentCallback=item.getContentCallback();
        this.contentId=item.getContentId();
        this.type="3";
    }
}
