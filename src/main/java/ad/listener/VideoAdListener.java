/*
 * Callbacks for video ad events: show, start, completion, error, a source message and close.
 */
package ad.listener;

public interface VideoAdListener
{
  void onAdClose();
  
  void onAdShow();
  
  void onVideoComplete();

  void onVideoError();
  
  void onVideoSource(String message);
  
  void onVideoStart();
}
