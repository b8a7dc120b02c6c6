/*
 * Turns a parsed NotifyMessagePojo plus an externally supplied message type into a NotifyMessage.
 * The singleton accessor exists alongside a convert method that is itself static.
 */
package com.jalmelio.thememanager.misc.push.notify;

public class NotifyMessageConverter {

    private static NotifyMessageConverter instance;

    private NotifyMessageConverter() {
    }

    /**
     * Double-checked lazy creation: the synchronized block makes sure only one thread can create
     * the instance when several find it null.
     */
    public static NotifyMessageConverter getInstance() {
        if (instance == null) {
            synchronized (NotifyMessageConverter.class) {
                if (instance == null) {
                    instance = new NotifyMessageConverter();
                }
            }
        }
        return instance;
    }

    /**
     * A null pojo, for example from malformed push JSON, yields null. The tracking lists, jumpType
     * and priority are not copied, so they keep NotifyMessage's defaults. messageType comes from
     * the argument rather than the payload.
     */
    public static NotifyMessage convert(NotifyMessagePojo pojo, String messageType) {
        if(pojo == null) {
            return null;
        }
        NotifyMessage notifyMessage = new NotifyMessage();
        notifyMessage.messageType = messageType;
        notifyMessage.bid = pojo.bid;
        notifyMessage.notifyId = pojo.notifyId;
        notifyMessage.adPosId = pojo.adPosId;
        notifyMessage.adId = pojo.adId;
        notifyMessage.type = pojo.type;
        notifyMessage.title = pojo.title;
        notifyMessage.description = pojo.description;
        // url is private in the pojo, so it is read through its getter.
        notifyMessage.url = pojo.getUrl();
        notifyMessage.showType = pojo.showType;
        notifyMessage.leftIcon = pojo.leftIcon;
        notifyMessage.desImg = pojo.desImg;
        notifyMessage.uri = pojo.uri;
        notifyMessage.packageName = pojo.packageName;
        notifyMessage.extraData = pojo.extraData;
        return notifyMessage;
    }

}
