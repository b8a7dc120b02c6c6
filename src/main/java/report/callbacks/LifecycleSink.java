/*
 * Receives click, dismissal, presentation and failure events, each with an untyped parameter
 * object.
 */
package report.callbacks;

public interface LifecycleSink
{
  void onAdClick(Object params);
  
  void onAdDismissed(Object params);

  void onAdPresent(Object params);

  void onAdFailed(Object params);
}
