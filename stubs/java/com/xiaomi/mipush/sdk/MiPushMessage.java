// Stand-in for the Xiaomi push SDK (not served): a pushed message (always pass-through, never shown as a notification).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private final String messageId, content, topic;

    MiPushMessage(String messageId, String content, String topic) {
        this.messageId = messageId;
        this.content = content;
        this.topic = topic;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public int getNotifyId() {
        return 0;
    }

    public int getPassThrough() {
        return 1;
    }

    public boolean isNotified() {
        return false;
    }
}
