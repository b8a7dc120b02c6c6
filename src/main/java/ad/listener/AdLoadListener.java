/*
 * Receives either the loaded list of AdItem objects or an error code with a message.
 */
package ad.listener;

import ad.model2.AdItem;

import java.util.List;

public interface AdLoadListener
{
  void onADLoaded(List<AdItem> ads);
  
  void onError(int code, String message);
}
