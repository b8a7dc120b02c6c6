package ad.report.store;

import android.content.Context;

public class ReportFacade
{
  /**
   * Sets the static report key before queuing, so a flushed batch is sent under the most recently
   * set key.
   */
  public static boolean enqueueReport(Context paramContext, String paramString1, String paramString2)
  {
    ReportSender.reportKey = paramString2;
    return ReportQueue.getInstance().enqueue(paramContext, paramString1);
  }
  
  public static void flushReports(Context paramContext)
  {
    ReportSender.sendPending(paramContext);
  }
}
