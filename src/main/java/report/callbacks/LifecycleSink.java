package report.callbacks;

/**
 * Interface members are implicitly public abstract, so onAdPresent and onAdFailed match the
 * explicitly declared ones.
 */
public abstract interface LifecycleSink
{
  public abstract void onAdClick(Object params);
  
  public abstract void onAdDismissed(Object params);

  void onAdPresent(Object params);

  void onAdFailed(Object params);
}
