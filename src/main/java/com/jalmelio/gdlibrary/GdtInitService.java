package com.jalmelio.gdlibrary;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.NativeAD;


/**
 * Builds one native ad object and records the gdt_init flag. The loaders refuse to load until that
 * flag is set.
 */
public class GdtInitService extends Service {

    private NativeAD nativeAd;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initNativeAd();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start, so each startInitService call builds the ad object again.
        initNativeAd();
        return super.onStartCommand(intent, flags, startId);
    }

    private void initNativeAd() {
        try {
            // Multi-process mode is enabled before the ad object is created, as GdtNewsLoader also
            // does.
            MultiProcessFlag.setMultiProcess(true);
            nativeAd = new NativeAD(getApplicationContext(), "YOUR_GDT_APP_ID",
                    "YOUR_GDT_POS_ID", new NoopNativeAdListener(this));
            // Reached only if the constructor did not throw, so the flag means creation succeeded
            // at least once.
            GdtAdUtils.markGdtInitialized(GdtInitService.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
