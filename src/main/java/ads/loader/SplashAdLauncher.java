/*
 * Starts a splash ad in adView only when the slot and view exist and both appId and placementId
 * are non-empty; otherwise, or if construction throws, it silently does nothing.
 */
package ads.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;

import ad.listener.AdInteractionListener;

public class SplashAdLauncher {

  public static void showSplash(Activity activity, BaiduAdSlot ad, ViewGroup adView,
      AdInteractionListener callback) {
    try {
      if (ad != null && adView != null) {
        if (!TextUtils.isEmpty(ad.appId) && !TextUtils.isEmpty(ad.placementId)) {
          new SplashAd(activity, adView, new SplashAdListenerAdapter(callback, ad), ad.placementId, true);
        }
      }
    } catch (Exception | Error e) {
    }
  }
}
