package ad.listener;

import ad.model2.AdItem;

/**
 * onAdTouched carries two ints alongside the ad; onProgress carries a long.
 */
public abstract interface AdInteractionListener
{
  public abstract void onAdReady(AdItem adItem);
  
  public abstract void onAdRewarded(AdItem adItem);
  
  public abstract void onAdTouched(AdItem paramAdItem, int paramInt1, int paramInt2);
  
  public abstract void onDismiss();
  
  public abstract void onProgress(long millisLeft);
}
