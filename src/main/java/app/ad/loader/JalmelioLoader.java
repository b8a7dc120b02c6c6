package app.ad.loader;

import android.content.Context;

import ad.listener.AdLoadListener;
import ad.model2.AdItem;
import app.ad.request.AdRequestParams;
import report.callbacks.TrackingListener;

import java.util.List;

/**
 * State of one ad list request answered through JalmelioLoadCallback; the parsed list goes on to
 * the per-network loaders.
 */
class JalmelioLoader {
    Context context;
    AdRequestParams request;
    List<AdItem> items;
    AdLoadListener loadListener;
    TrackingListener trackingListener;

    /**
     * Loads the network ads of the list and reports the result to whichever listener is set.
     */
    void addRequest(AdRequestParams request, List<AdItem> items) {
        AdLoadManager manager = loadListener != null
                ? new AdLoadManager(context, request.getAdId(), request.getType(), request.getTimeout(), loadListener)
                : new AdLoadManager(context, request.getAdId(), request.getType(), request.getTimeout(), trackingListener);
        manager.startLoad(items);
    }
}
