/*
 * Carries a pushed pendant ad whose extra content is a list of dialog strings, exposed through
 * getDialogs, and reports its type as "pendant".
 */
package com.brirovik.push.model;

import android.view.View;

import com.brirovik.gold.bean.MxIntentNativeInfo;

import java.util.ArrayList;

/**
 * 透传 挂件广告.
 */
public class PushPendantModel extends MxIntentNativeInfo {

    /**
     * Stays null until assigned, and getDialogs returns it as is.
     */
    public ArrayList<String> dialogs;

    @Override
    public ArrayList<String> getDialogs() {
        return dialogs;
    }

    @Override
    public void onClicked(View clickedView) {
        super.onClicked(clickedView);
    }
    @Override
    public String getGreenType() {
        return "pendant";
    }
}
