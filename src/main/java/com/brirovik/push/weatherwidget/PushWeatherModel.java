/*
 * Exposes a pushed ad for the weather module through the base getters, mapping icon, image and
 * package to inherited fields and appId to its own field, and reports the type "weather". appPath
 * and appId default to empty strings.
 */
package com.brirovik.push.weatherwidget;

import android.view.View;

import com.brirovik.gold.bean.MxIntentNativeInfo;

/**
 * 透传 出现在桌面插件天气模块的广告.
 */
public class PushWeatherModel extends MxIntentNativeInfo {

    public String appPath = "";
    public String appId = "";

    @Override
    public String getGreenIcon() {
        return logourl;
    }

    @Override
    public String getGreenImg() {
        return imgurl;
    }

    @Override
    public void onClicked(View clickedView) {
        super.onClicked(clickedView);
    }
    @Override
    public String getGreenType() {
        return "weather";
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getGreenPackage() {
        return jumpPackage;
    }
}
