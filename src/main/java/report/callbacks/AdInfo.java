/*
 * Minimal ad description exposing one type string, which AdContract and so AdItem inherit.
 */
package report.callbacks;

public interface AdInfo
{
  String getGreenType();
}
