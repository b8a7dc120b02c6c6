/*
 * Two-method callback that accepts or consumes an untyped object.
 */
package report.callbacks;

public interface ItemSink
{
  void accept(Object paramObject);
  
  void consume(Object paramObject);
}
