package com.jalmelio.gdlibrary;

import android.view.View;

import ad.model2.AdItem;

import com.qq.e.ads.nativ.NativeADDataRef;

/**
 * A GDT ("ade") place from the ad list: the app id and position id to load, and after a native
 * load the ad it carries.
 */
public class GdtAdSlot extends AdItem {
    public String appId;
    public String posId = "";
    NativeADDataRef data;

    public GdtAdSlot(String appId) {
        this.appId = appId;
    }

    /**
     * One loaded ad of the slot, keeping the slot's identity and place.
     */
    public GdtAdSlot(NativeADDataRef data, GdtAdSlot slot) {
        super(slot);
        this.appId = slot.appId;
        this.posId = slot.posId;
        this.logourl = slot.logourl;
        this.data = data;
    }

    @Override
    public String getGreenType() {
        return type;
    }

    @Override
    public String getTitle() {
        return data != null ? data.getTitle() : null;
    }

    @Override
    public String getDesc() {
        return data != null ? data.getDesc() : null;
    }

    @Override
    public String getIconUrl() {
        return data != null ? data.getIconUrl() : null;
    }

    @Override
    public String getImgUrl() {
        return data != null ? data.getImgUrl() : null;
    }

    @Override
    public boolean isAPP() {
        return data != null && data.isAPP();
    }

    @Override
    public void onExposured(View view) {
        if (data != null) {
            data.onExposured(view);
        }
    }

    @Override
    public void onClicked(View view) {
        if (data != null) {
            data.onClicked(view);
        }
    }
}
