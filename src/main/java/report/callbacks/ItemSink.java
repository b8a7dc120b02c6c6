package report.callbacks;

/**
 * Two single-argument callbacks taking an untyped payload; implementations must cast it
 * themselves.
 */
public abstract interface ItemSink
{
  public abstract void accept(Object paramObject);
  
  public abstract void consume(Object paramObject);
}
