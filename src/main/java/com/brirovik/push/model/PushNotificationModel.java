/*
 * Exposes a pushed notification ad through the base class getters, returning its logo, title and
 * image fields unchanged and reporting the type "notification"; other getters keep the base
 * behavior.
 */
package com.brirovik.push.model;

import android.view.View;

import com.brirovik.gold.bean.MxIntentNativeInfo;

/**
 * 透传 通知广告.
 */
public class PushNotificationModel extends MxIntentNativeInfo {

    @Override
    public String getGreenIcon() {
        return logourl;
    }

    @Override
    public String getGreenTitle() {
        return title;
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
        return "notification";
    }

}
