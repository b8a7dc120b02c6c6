package ad.listener;

/**
 * onVideoSource is the only callback here that carries data, a single string.
 */
public abstract interface VideoAdListener
{
  public abstract void onAdClose();
  
  public abstract void onAdShow();
  
  public abstract void onVideoComplete();

  public abstract void onVideoError();
  
  public abstract void onVideoSource(String message);
  
  public abstract void onVideoStart();
}
