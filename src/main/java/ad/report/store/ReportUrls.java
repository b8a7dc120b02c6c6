/*
 * Chooses the report endpoint, switching to the test host when AdConfig reports a test
 * environment.
 */
package ad.report.store;

import android.content.Context;

import com.jalmelio.golden.util.AdConfig;

public class ReportUrls
{
  public static String getReportUrl(Context context)
  {
    if (AdConfig.isTestEnvironment(context)) {
      return "http://test.report.example/news.php?do=Report";
    }
    return "http://report.example/news.php?do=Report";
  }
}
