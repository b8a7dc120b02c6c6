/*
 * Receives native ad results for one GdtNewsLoader request and keeps those matching the slot's
 * subtype. It wraps each kept ad as a GdtAdSlot and hands the list to the loader's listener. Both
 * result callbacks remove the loader's pending timeout message; status and per-ad error events are
 * ignored.
 */
package com.jalmelio.gdlibrary;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.model2.AdItem;

class NativeAdListenerAdapter implements NativeAD.NativeAdListener {

    final GdtNewsLoader loader;
    final GdtAdSlot slot;

    NativeAdListenerAdapter(GdtNewsLoader loader, GdtAdSlot slot){
        this.loader=loader;
        this.slot=slot;
    }
    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        List<AdItem> dataList = new ArrayList<AdItem>();
        // A null or empty list, or a result after a timeout, is ignored here and leaves the
        // timeout pending. An empty load therefore reaches the listener as the timeout's onError,
        // eight seconds after loadAd.
        if (list != null && list.size() > 0 && !loader.timedOut) {
            for (int i = 0; i < list.size(); i++) {
                // subtype "url" keeps non-app ads, "app" keeps app ads, and any other value keeps
                // all. With subtype "app" and three ads of which one isAPP, one item is delivered;
                // if none match, an empty list is delivered.
                if("url".equals(slot.subtype)){
                    if(!list.get(i).isAPP()){
                        //广点通类型要和广告位的subtype匹配
                        dataList.add(new GdtAdSlot(list.get(i), slot));
                    }
                }else  if("app".equals(slot.subtype)){
                    if(list.get(i).isAPP()){
                        //广点通类型要和广告位的subtype匹配
                        dataList.add(new GdtAdSlot(list.get(i), slot));
                    }
                }else {
                    dataList.add(new GdtAdSlot(list.get(i), slot));
                }
            }
            if (loader.listener != null) {
                loader.listener.onADLoaded(dataList);
            }
            loader.handler.removeMessages(loader.MSG_TIMEOUT);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK error code is passed through, and the timeout is removed even when the report is
        // suppressed.
        if (loader.listener != null&&!loader.timedOut) {
            loader.listener.onError(adError.getErrorCode(), "gdt load fail");
        }
        loader.handler.removeMessages(loader.MSG_TIMEOUT);
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {

    }
}
