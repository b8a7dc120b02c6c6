/*
 * Receives either a tracking id string or a list of AdInfo items.
 */
package report.callbacks;

import java.util.List;

public interface TrackingListener
{
  void onTrackingId(String message);
  
  void onTrackingItems(List<AdInfo> items);
}
