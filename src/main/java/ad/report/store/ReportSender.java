/*
 * Sends queued reports: sendPending drains ReportQueue and either hands the batch to the network
 * sender or, when offline, stores it in the cache under the current reportKey. resendFailed later
 * sends one cached entry with the params saved alongside it. reportKey is shared static state that
 * ReportFacade sets.
 */
package ad.report.store;

import android.content.Context;
import android.text.TextUtils;

import app.cache.store.CacheBean;
import app.cache.store.CacheManager;
import com.jalmelio.golden.util.MobileInfo;

public class ReportSender {
    public static String reportKey;

    static void sendPending(Context context) {
        String batch = ReportQueue.getInstance().drainAsJson();
        if (TextUtils.isEmpty(batch)) {
            return;
        }
        // Offline: keep the batch for a later retry
        if (!MobileInfo.isNetworkAvailable(context)) {
            CacheManager.getInstance(context).save(batch, reportKey);
            return;
        }
        // The network sender in app.report.net shares this class's simple name, hence the
        // qualified call; this path passes 0 and resendFailed passes 1.
        app.report.net.ReportSender.send(context, batch, reportKey, 0);
    }

    public static void resendFailed(Context context) {
        // Sends at most one cached batch per call, and only when an entry exists and is not
        // incomplete.
        CacheBean cacheBean = CacheManager.getInstance(context).takeNext();
        if ((cacheBean != null) && (!cacheBean.isIncomplete())) {
            app.report.net.ReportSender.send(context, cacheBean.data, cacheBean.common, 1);
        }
    }
}
