package com.jalmelio.sdk.statistics.event.pb.model;

import android.content.Context;
import android.os.Build;

import com.jalmelio.sdk.statistics.DeviceInfo;
import com.jalmelio.sdk.statistics.StatisticsConfig;
import com.jalmelio.sdk.statistics.event.pb.ReportProto;

import java.util.List;
import java.util.Locale;

/**
 * 一批上报的事件，加上设备基础信息，组成 ReportProto.Data。
 */
public class Data {

    private final List<Event> mEvents;

    public Data(List<Event> events) {
        mEvents = events;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private ReportProto.Base createBase() {
        Context context = StatisticsConfig.getContext();
        DeviceInfo deviceInfo = new DeviceInfo();
        ReportProto.Base base = new ReportProto.Base();
        base.model = text(Build.MODEL);
        base.imei = text(DeviceInfo.imei);
        base.androidid = deviceInfo.getAndroidId();
        base.display = context.getResources().getDisplayMetrics().widthPixels + "*"
                + context.getResources().getDisplayMetrics().heightPixels;
        // The first start as the install preference records it (the launcher's "hiderecommand" file).
        base.install = text(context.getSharedPreferences(StatisticsConfig.getInstallPreferencesPath(), Context.MODE_PRIVATE)
                .getAll().get(StatisticsConfig.getInstallPreferencesKey()));
        base.manufacturer = text(Build.MANUFACTURER);
        base.androidsdk = String.valueOf(Build.VERSION.SDK_INT);
        base.locale = Locale.getDefault().toString();
        base.rominfo = text(StatisticsConfig.getCustomRom());
        return base;
    }

    public ReportProto.Data getPbData() {
        ReportProto.Data data = new ReportProto.Data();
        data.type = "event";
        data.act = "report";
        data.content = new ReportProto.Content[mEvents.size()];
        for (int i = 0; i < mEvents.size(); i++) {
            data.content[i] = mEvents.get(i).toContent();
        }
        data.base = createBase();
        return data;
    }
}
