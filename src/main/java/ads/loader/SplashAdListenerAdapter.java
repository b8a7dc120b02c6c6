/*
 * Relays the SDK's splash events to an AdInteractionListener, attaching the slot it was built with
 * where the listener method takes one.
 */
package ads.loader;

import com.baidu.mobads.SplashAdListener;

import ad.listener.AdInteractionListener;

final class SplashAdListenerAdapter implements SplashAdListener {

  final AdInteractionListener callback;
  final BaiduAdSlot slot;

  SplashAdListenerAdapter(AdInteractionListener callback, BaiduAdSlot slot) {
    this.callback = callback;
    this.slot = slot;
  }

  @Override public void onAdClick() {
    if (callback != null) {
      callback.onAdReady(slot);
    }
  }

  /**
   * Every callback checks for a null listener first, so passing null to showSplash makes all
   * splash events no-ops.
   */
  @Override public void onAdDismissed() {
    if (callback != null) {
      callback.onDismiss();
    }
  }

  @Override public void onAdFailed(String s) {
    if (callback != null) {
      callback.onAdRewarded(slot);
    }
  }

  @Override public void onAdPresent() {
    if (callback != null) {
      callback.onAdTouched(slot, 0, 0);
    }
  }
}
