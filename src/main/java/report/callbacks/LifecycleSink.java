package report.callbacks;

/**
 * Interface members are implicitly public abstract, so onPause and onResume match the explicitly
 * declared ones.
 */
public abstract interface LifecycleSink
{
  public abstract void onStart(Object paramObject);
  
  public abstract void onStop(Object paramObject);

  void onPause(Object paramObject);

  void onResume(Object paramObject);
}
