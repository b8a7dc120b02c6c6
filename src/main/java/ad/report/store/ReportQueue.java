package ad.report.store;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collects report strings in memory until 30 are pending or a flush is requested.
 */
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
   * Null or empty strings are rejected; returns true only when this call triggers a flush.
   */
  boolean enqueue(Context paramContext, String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return false;
    }
    pendingReports.add(paramString);
    
    // Flush once the batch is full
    if (pendingReports.size() >= 30) {
      ReportSender.sendPending(paramContext);
      return true;
    }
    return false;
  }
  
  /**
   * Empties the queue; example: entries x and y give "[x, y]"; returns null when there is nothing
   * to send.
   */
  String drainAsJson()
  {
    if (isEmpty()) {
      return null;
    }
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = pendingReports.iterator();
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      localArrayList.add(str);
    }
    pendingReports.clear();
    return localArrayList.toString();
  }
}
