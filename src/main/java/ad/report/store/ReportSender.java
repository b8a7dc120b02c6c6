package ad.report.store;

import android.content.Context;
import android.text.TextUtils;

import app.cache.store.CacheBean;
import app.cache.store.CacheManager;
import com.jalmelio.golden.util.MobileInfo;

public class ReportSender {
    public static String reportKey;

    static void sendPending(Context paramContext) {
        // Draining clears the queue before the network check, so an offline batch survives only
        // through the cache.
        String str = ReportQueue.getInstance().drainAsJson();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Offline: keep the batch for a later retry
        if (!MobileInfo.isNetworkAvailable(paramContext)) {
            CacheManager.getInstance(paramContext).save(str, reportKey);
            return;
        }
        // Passes 0 here, where resendFailed passes 1.
        app.report.net.ReportSender.send(paramContext, str, reportKey, 0);
    }

    public static void resendFailed(Context paramContext) {
        // Handles at most one cached batch per call and skips null or incomplete entries.
        CacheBean localCacheBean = CacheManager.getInstance(paramContext).takeNext();
        if ((localCacheBean != null) && (!localCacheBean.isIncomplete())) {
            app.report.net.ReportSender.send(paramContext, localCacheBean.data, localCacheBean.common, 1);
        }
    }
}
