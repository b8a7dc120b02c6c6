/*
 * Process-wide buffer of report strings that flushes itself through ReportSender once it holds 30
 * reports. ReportSender drains the buffer into one batch string, which leaves the queue empty.
 */
package ad.report.store;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ReportQueue
{
  private static ReportQueue instance;
  private List<String> pendingReports = new ArrayList();
  
  private ReportQueue() {}
  
  static ReportQueue getInstance()
  {
    if (instance == null)
    {
      synchronized (ReportQueue.class)
      {
        if (instance == null) {
          instance = new ReportQueue();
        }
      }
    }
    return instance;
  }
  
  private boolean isEmpty()
  {
    return pendingReports.isEmpty();
  }
  
  /**
   * Returns true only when this add triggered a flush; null or empty reports are dropped and
   * return false.
   */
  boolean enqueue(Context context, String report)
  {
    if (TextUtils.isEmpty(report)) {
      return false;
    }
    pendingReports.add(report);
    
    // Flush once the batch is full
    if (pendingReports.size() >= 30) {
      ReportSender.sendPending(context);
      return true;
    }
    return false;
  }
  
  /**
   * Copies and then clears the list, so each report leaves the queue once. The batch is
   * List.toString output, items in brackets separated by a comma and a space, for example "a" and
   * "b" give "[a, b]"; returns null when nothing is queued.
   */
  String drainAsJson()
  {
    if (isEmpty()) {
      return null;
    }
    ArrayList reports = new ArrayList();
    Iterator iterator = pendingReports.iterator();
    while (iterator.hasNext())
    {
      String report = (String)iterator.next();
      reports.add(report);
    }
    pendingReports.clear();
    return reports.toString();
  }
}
