/*
 * Holds the state shared by loaders: the slot list, context, requested size, both result listeners
 * and the request id.
 */
package app.ad.loader.base;

import android.content.Context;

import ad.listener.AdLoadListener;
import ad.model2.AdItem;
import report.callbacks.TrackingListener;

import java.util.List;

public abstract class AdLoaderBase {
    public List<AdItem> ads;
    public Context context;
    public int size;
    public AdLoadListener listener;
    public TrackingListener callback;
    public String requestId;
}
