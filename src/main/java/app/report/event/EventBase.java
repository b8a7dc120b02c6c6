/*
 * Base payload for reported events, serialized by Gson under short keys; it fills the channel and
 * a timestamp in whole seconds (12345678 ms becomes "12345") and leaves type to subclasses.
 */
package app.report.event;

import ad.model2.AdItem;

import com.google.gson.annotations.SerializedName;

/**
 * 事件基类
 */
public class EventBase implements Event {
    @SerializedName("c")
    public String type;
    @SerializedName("b")
    public String channelType;
    @SerializedName("a")
    public String timestamp;

    public EventBase(AdItem item){
        this.channelType=item.getChannelType();

        this.timestamp=String.valueOf(System.currentTimeMillis()/1000);
    }
}
