/*
 * Service event of type "2", adding the item's content callback, content id and service time under
 * keys "f", "e" and "d"; EventReporter enqueues it without a flush.
 */
package app.report.event;

import ad.model2.AdItem;

import com.google.gson.annotations.SerializedName;

public class ServiceEvent extends EventBase{
    @SerializedName("f")
    public Object contentCallback;
    @SerializedName("e")
    public String contentId;

    @SerializedName("d")
    public String serviceTime;
    public ServiceEvent(AdItem item){

        super(item);
        this.contentCallback=item.getContentCallback();
        this.contentId=item.getContentId();
        this.type="2";
        this.serviceTime=item.getServiceTime();
    }
}
