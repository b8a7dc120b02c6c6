/*
 * Requests one 360 ad for an MxHdNativeInfo item. load arms a delayed timeout message, builds a
 * show URL from the item's posId and the device id, and sends a GET whose reply goes to a
 * NewsAdListener holding this loader and the item. If any step throws, the listener gets an error
 * unless reported is set, and the pending timeout message is withdrawn.
 */
package app.ad.loader;

import android.content.Context;
import android.os.Handler;

import ad.listener.AdLoadListener;
import app.ad.loader.base.LoaderContainer;

import com.brirovik.gold.bean.MxHdNativeInfo;
import com.jalmelio.golden.network.HttpRequester;
import com.jalmelio.golden.util.AdConfig;
import com.jalmelio.golden.util.AdStatUtil;
import com.jalmelio.golden.util.MobileInfo;

public class Inter360Loader extends LoaderContainer{

	HttpRequester httpClient = new HttpRequester();
	boolean reported = false;
	Context context;
	AdLoadListener callback;

	final int timeoutWhat = 787;
	final int timeoutMillis = 8000;
	Handler timeoutHandler = new InteractionTimeoutHandler(this);
	
	public Inter360Loader(Context context, AdLoadListener listener) {
		this.context = context;
		this.callback = listener;
		reported = false;
	}

	public void load(MxHdNativeInfo news, int size) {
		try {
			AdStatUtil.log("load 360 inter push default-->" + System.currentTimeMillis(), context);
			
			// The timeout is armed first, so it is queued even if building the URL throws, and the
			// catch can then remove it.
			timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, timeoutMillis);
			
			String url = AdConfig.getMediavShowUrl() + "&showid=" + news.posId + "&md3a=" +
					MobileInfo.getDeviceUniqueId(context) + "&os=1";
			AdStatUtil.log("load 360 inter news url--->" + System.currentTimeMillis()+url, context);
			httpClient.get(url, new NewsAdListener(this, news));
		} catch (Throwable e) {
			e.printStackTrace();
			if(callback != null && !reported)
				callback.onError(0, "360 load fail");
			
			timeoutHandler.removeMessages(timeoutWhat);
		}
	}
	

}
