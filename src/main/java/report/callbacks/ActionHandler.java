/*
 * Contract to obtain a token, bind an AdInfo target by a type string, and release.
 */
package report.callbacks;

public interface ActionHandler
{
  Object obtainToken();
  
  void bindTarget(AdInfo token, String type);
  
  void release();
}
