/*
 * Entry point for queuing a report together with its shared query parameters, and for pushing the
 * pending batch out.
 */
package ad.report.store;

import android.content.Context;

public class ReportFacade
{
  public static boolean enqueueReport(Context context, String report, String commonParams)
  {
    // reportKey is global and is set before the empty-report check, so the latest call's params go
    // with whatever batch is sent next, even when this report is rejected.
    ReportSender.reportKey = commonParams;
    return ReportQueue.getInstance().enqueue(context, report);
  }
  
  public static void flushReports(Context context)
  {
    ReportSender.sendPending(context);
  }
}
