/*
 * Creates a controller for one request only when the context, ad id and listener are all present;
 * otherwise loader stays null and release does nothing.
 */
package app.ad.request;

import android.content.Context;
import android.text.TextUtils;

import ad.listener.AdLoadListener;
import app.ad.loader.base.LoaderBase;

public class AdLoadTask extends LoaderBase {
    AdLoadController loader;

    public AdLoadTask(Context context,AdRequestParams params,AdLoadListener listener){
        if((context!=null) && !TextUtils.isEmpty(params.getAdId()) && (listener!=null))
            loader=new AdLoadController(context).load(params,listener);
    }

    public void release(){
        if(loader!=null)
            loader.release();
    }

}
