package report.callbacks;

import java.util.List;

/**
 * Receives an id string and a list of AdInfo items as two separate calls.
 */
public abstract interface TrackingListener
{
  public abstract void onTrackingId(String message);
  
  public abstract void onTrackingItems(List<AdInfo> items);
}
