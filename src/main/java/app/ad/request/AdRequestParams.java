/*
 * Collects per-request options through chained setters that each return this. Priority, count,
 * width and bidFloor default to -1, type to 1, timeout to 8000 and strings to empty, so a caller
 * that never calls setCount reads -1.
 */
package app.ad.request;

import com.jalmelio.golden.util.AdStatUtil;

public class AdRequestParams {
    String adId = "";
    String placementId = "";
    int type = 1;
    /**
     * position has no initializer, so it defaults to 0, unlike its neighbours on this line, which
     * start at -1.
     */
    int position, priority = -1, count = -1, width = -1;
    String encodedKeywords = "";
    String channel = "";
    int bidFloor = -1;
    String sessionId = "";
    int timeout = 8000;
    String strategy = "normal";
    String userAgent = "";
    String deviceId = "";
    String region = "";
    String language = "";

    public String getAdId(){
        return adId;
    }
    public AdRequestParams setAdId(String adId) {
        this.adId = adId;
        return this;
    }
    public AdRequestParams setType(int type) {
        this.type = type;
        return this;
    }

    public AdRequestParams setWidth(int width) {
        this.width = width;
        return this;
    }
    public AdRequestParams setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public AdRequestParams setPosition(int position){
        this.position=position;
        return this;
    }

    public AdRequestParams setKeywords(String keywords){
        // The keywords are stored only in encoded form; getKeywords returns the encoded string,
        // not the input.
        this.encodedKeywords = AdStatUtil.encode(keywords);
        return this;
    }

    public AdRequestParams setChannel(String channel){
        this.channel = channel;
        return this;
    }

    public AdRequestParams setCount(int count){
        this.count=count;
        return this;
    }


    public int getWidth() { return width;}
    public int getPriority() { return priority;}
    public int getPosition() { return position;}
    public int getCount() {return count;}
    public int getType() {return type;}
    /**
     * No setter exists for timeout here, so unless code in this package assigns it, the value
     * stays 8000.
     */
    public int getTimeout() {
        return timeout;
    }
    public String getKeywords() {return encodedKeywords;}
    public String getChannel(){return channel;}
}
