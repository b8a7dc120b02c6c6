/*
 * One entry of a push payload: the subType that selects a processor and the subData value.
 */
package com.jalmelio.thememanager.misc.push;

public class PushPayloadItem {

    /**
     * subtype
     */
    private String type;
    /**
     * Holds subData as text even when it was a JSON object or array.
     */
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LauncherPushMessage{" +
                "type='" + type + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
