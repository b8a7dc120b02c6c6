// Stand-in for the Baidu Mobads ad SDK (not served): the splash ad events.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();
    void onAdDismissed();
    void onAdFailed(String reason);
    void onAdClick();
}
