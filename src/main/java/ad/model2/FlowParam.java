package ad.model2;

/**
 * Request parameters shared by the items of one news flow page.
 */
public class FlowParam implements AdConfig {
    public String sdkVer;
    public String requestCallback;
    public String requestType;
    public String serviceTime;
    public String showImages;
    public String siteType;
    public String source;
    public String sourceName;
    public String telNum;
    public String uid;
    public String unionId;
    public String channelType;
    public String contentType;
    public String destAddr;
    public String expireC;
    public String isQuery;

    @Override
    public String getAppId() {
        return unionId;
    }

    @Override
    public String getPlaceId() {
        return source;
    }

    @Override
    public String getChannel() {
        return requestCallback;
    }
}
