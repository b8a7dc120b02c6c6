package report.callbacks;

/**
 * obtainToken returns an untyped Object; callers must cast it themselves.
 */
public abstract interface ActionHandler
{
  public abstract Object obtainToken();
  
  public abstract void bindTarget(AdInfo token, String type);
  
  public abstract void release();
}
