package ads.loader;

import ad.model2.AdItem;

import com.baidu.mobad.feeds.NativeResponse;

/**
 * A Baidu place from the ad list: the app id and placement id to load, and after a native load the
 * response it carries.
 */
public class BaiduAdSlot extends AdItem {
    public String appId;
    public String placementId = "";
    NativeResponse response;

    public BaiduAdSlot(String appId) {
        this.appId = appId;
    }

    /**
     * One loaded ad of the slot, keeping the slot's identity and place.
     */
    public BaiduAdSlot(NativeResponse response, BaiduAdSlot slot) {
        super(slot);
        this.appId = slot.appId;
        this.placementId = slot.placementId;
        this.response = response;
    }

    @Override
    public String getGreenType() {
        return type;
    }
}
