package report.callbacks;

/**
 * Interface members are implicitly public abstract, so onAdPresent and onAdFailed match the
 * explicitly declared ones.
 */
public abstract interface LifecycleSink
{
  public abstract void onAdClick(Object paramObject);
  
  public abstract void onAdDismissed(Object paramObject);

  void onAdPresent(Object paramObject);

  void onAdFailed(Object paramObject);
}
