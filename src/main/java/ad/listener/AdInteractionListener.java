/*
 * Callbacks for an ad's lifecycle: ready, reward, a touch with two ints, dismissal and a
 * countdown.
 */
package ad.listener;

import ad.model2.AdItem;

public interface AdInteractionListener
{
  void onAdReady(AdItem adItem);
  
  void onAdRewarded(AdItem adItem);
  
  void onAdTouched(AdItem paramAdItem, int paramInt1, int paramInt2);
  
  void onDismiss();
  
  void onProgress(long millisLeft);
}
