/*
 * Requests native ads from the SDK with an eight-second limit. loadAd posts a timeout message and
 * then starts the SDK load. NativeAdListenerAdapter delivers the results or the SDK error and
 * removes that message, while TimeoutHandler reports an error if the message fires first and sets
 * timedOut. Both classes read these package-private fields directly, and timedOut keeps a late
 * result from reaching the listener.
 */
package com.jalmelio.gdlibrary;

import android.content.Context;
import android.os.Handler;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.NativeAD;

import ad.listener.AdLoadListener;
import com.jalmelio.golden.util.AdStatUtil;

public class GdtNewsLoader {
    Context context;
    AdLoadListener listener;

    final int MSG_TIMEOUT = 787;
    final int TIMEOUT_MS = 8000;
    /**
     * TimeoutHandler's implicit super() binds the Handler to the Looper of the thread that creates
     * the loader. That thread therefore needs a Looper, and the timeout runs on it.
     */
    Handler handler = new TimeoutHandler(this);
    /**
     * Only the constructor resets this flag, so once a timeout fires, this instance delivers
     * nothing further to the listener.
     */
    boolean timedOut = false;

    public GdtNewsLoader(Context context, AdLoadListener listener) {
        this.context = context;
        this.listener = listener;
        timedOut = false;
    }

    public void loadAd(GdtAdSlot slot, int limitNum) {
        try {
            // Without the init flag, the listener gets an error at once, no timeout is posted, and
            // the init service is started for a later call.
            if (!GdtAdUtils.isGdtInitialized(context)) {
                if (listener != null) {
                    listener.onError(0, "gdt load fail");
                }
                GdtAdUtils.startInitService(context);
                return;
            }
            AdStatUtil.log("load gdt default-->" + System.currentTimeMillis(), context);
            // Posted before the SDK call, so the limit also covers an SDK that never calls back.
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
            MultiProcessFlag.setMultiProcess(true);
            NativeAD gdtNativeAd = new NativeAD(context.getApplicationContext(), slot.appId, slot.posId, new NativeAdListenerAdapter(this, slot));
            gdtNativeAd.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
            gdtNativeAd.loadAD(limitNum);
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null && !timedOut) {
                listener.onError(0, "gdt load fail");
            }
            handler.removeMessages(MSG_TIMEOUT);
        }

    }
}
