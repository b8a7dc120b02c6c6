/*
 * Receives the result of the splash ad request and hands it to GreenSplash: a non-empty list is
 * stored and shown in order, while an error or an empty result falls back to the default splash.
 */
package com.jalmelio.thememanager.ad.splash;

import com.jalmelio.thememanager.utils.LogUtils;

import ad.listener.AdLoadListener;
import ad.model2.AdItem;

import java.util.List;

class AdRequestCallback implements AdLoadListener {
    final GreenSplash owner;

    AdRequestCallback(GreenSplash owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int error, String s) {
        LogUtils.log("kevint", "onNoAD=s=" + s);
        List<AdItem> list = owner.adList;
        // An error that arrives while adList already holds ads leaves the current display as it
        // is.
        if (list != null && list.size() > 0) {
        } else {
            owner.currentAd = owner.loadDefaultSplash(owner.splashFrame);
        }
    }

    @Override
    public void onADLoaded(List<AdItem> list) {
        LogUtils.log("kevint", "onADLoaded=list=" + list + ",size=" + (list != null ? list.size() : 0));
        if (list != null && list.size() > 0) {
            owner.adList = list;
            owner.showAdList(list);
        } else {
            owner.currentAd = owner.loadDefaultSplash(owner.splashFrame);
        }
    }
}
