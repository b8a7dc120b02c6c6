package com.jalmelio.sdk.statistics.event.pb.model;

import com.google.protobuf.nano.MessageNano;
import com.jalmelio.sdk.statistics.AppInfo;
import com.jalmelio.sdk.statistics.DeviceInfo;
import com.jalmelio.sdk.statistics.event.pb.ReportProto;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一条事件：事件 id、属性，以及发生时的时间、网络、IP、版本和渠道。以 ReportProto.Content 的字节存库。
 */
public class Event implements Serializable {

    private String eventId = "";
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();
    private String timestamp = "";
    private String net = "";
    private String ipaddr = "";
    private String ver = "";
    private String child = "";
    private String vcode = "";

    public Event(String eventId, LinkedHashMap<String, String> map) {
        this.eventId = eventId == null ? "" : eventId;
        this.map.putAll(map);
        // Seconds since the epoch, e.g. "1700000000".
        timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        DeviceInfo deviceInfo = new DeviceInfo();
        net = deviceInfo.getNetState().toString();
        ipaddr = deviceInfo.getIPAddress();
        AppInfo appInfo = new AppInfo();
        ver = appInfo.getVersionName();
        vcode = appInfo.getVersionCode();
        child = AppInfo.child == null ? "" : AppInfo.child;
    }

    /**
     * Rebuilds a stored event from serialize()'s bytes; unreadable bytes give an empty event.
     */
    public Event(byte[] bytes) {
        try {
            ReportProto.Content content = ReportProto.Content.parseFrom(bytes);
            eventId = content.eventid;
            for (ReportProto.Content.MapEntry entry : content.map) {
                map.put(entry.key, entry.value);
            }
            timestamp = content.timestamp;
            net = content.net;
            ipaddr = content.ipaddr;
            ver = content.ver;
            child = content.child;
            vcode = content.vcode;
        } catch (Exception e) {
        }
    }

    public ReportProto.Content toContent() {
        ReportProto.Content content = new ReportProto.Content();
        content.eventid = eventId;
        content.map = new ReportProto.Content.MapEntry[map.size()];
        int i = 0;
        for (Map.Entry<String, String> e : map.entrySet()) {
            ReportProto.Content.MapEntry entry = new ReportProto.Content.MapEntry();
            entry.key = e.getKey() == null ? "" : e.getKey();
            entry.value = e.getValue() == null ? "" : e.getValue();
            content.map[i++] = entry;
        }
        content.timestamp = timestamp;
        content.net = net;
        content.ipaddr = ipaddr;
        content.ver = ver;
        content.child = child;
        content.vcode = vcode;
        return content;
    }

    public byte[] serialize() {
        return MessageNano.toByteArray(toContent());
    }
}
