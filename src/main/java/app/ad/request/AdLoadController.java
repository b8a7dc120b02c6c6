/*
 * Wraps a ListAdLoader: each load overload hands the params and its listener to addRequest, and
 * release calls loadAll.
 */
package app.ad.request;

import android.content.Context;
import android.text.TextUtils;

import ad.listener.AdLoadListener;
import app.ad.loader.ListAdLoader;
import app.ad.loader.base.LoaderBase;
import report.callbacks.TrackingListener;

public class AdLoadController extends LoaderBase {
    private ListAdLoader loader;

    public AdLoadController(Context context){
        loader=new ListAdLoader(context);
    }

    public AdLoadController load(AdRequestParams params, TrackingListener callback) {
        // A request with an empty ad id or a null listener is skipped silently; load still returns
        // this so calls can chain.
        if(TextUtils.isEmpty(params.getAdId()))
            return this;
        if(callback!=null) {
            loader.addRequest(params, callback);
        }
        return this;
    }

    public AdLoadController load(AdRequestParams params, AdLoadListener listener) {
        if(TextUtils.isEmpty(params.getAdId()))
            return this;
        if(listener!=null) {
            loader.addRequest(params, listener);
        }
        return this;
    }

    public void release() {
        if (loader != null) {
            loader.loadAll();
        }
    }

}
