/*
 * Accepts every native ad callback and does nothing with it. GdtInitService gives it to the
 * NativeAD it creates and never calls loadAD on that object.
 */
package com.jalmelio.gdlibrary;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

class NoopNativeAdListener implements NativeAD.NativeAdListener {
    final GdtInitService service;

    NoopNativeAdListener(GdtInitService service){
        this.service=service;
    }
    @Override
    public void onADLoaded(List<NativeADDataRef> list) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {

    }
}
