/*
 * Loads ad lists for a set of managers. Each addRequest builds an AdLoadManager from the request's
 * ad id, type and timeout, records the request for it and appends it to the inherited loaders
 * list. loadAll then calls loadItem for each in turn. loadItem either replays the cached reply or
 * builds a list URL and starts a JsonLoader whose ListLoadCallback passes the reply to
 * parseResponse. parseResponse gives the parsed ads to the manager through startLoad, or calls
 * notifyResult when the data object is missing or parsing fails, and then updates the cached
 * reply.
 */
package app.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import ad.listener.AdLoadListener;
import app.ad.loader.base.LoaderContainer;
import app.ad.request.AdRequestParams;
import app.ads.parse.AdListParser;
import report.callbacks.TrackingListener;

import com.jalmelio.golden.util.AdPrefs;
import com.jalmelio.golden.util.AdStatUtil;
import com.jalmelio.golden.util.MobileInfo;

import org.json.JSONObject;

import java.util.IdentityHashMap;
import java.util.Map;

public class ListAdLoader extends LoaderContainer {
	
	/**
	 * Holds the last request added; requestFor falls back to it for a manager with no recorded
	 * request.
	 */
	AdRequestParams request;
	
	/**
	 * Keyed by object identity, so each manager instance maps to its own request whatever its
	 * equals method says.
	 */
	private final Map<AdLoadManager, AdRequestParams> requests = new IdentityHashMap<AdLoadManager, AdRequestParams>();
	
	public ListAdLoader(Context context) {
		this.context = context;
	}

	/**
	 * Each addRequest records its request with its manager, so loadItem builds each manager's URL
	 * from that manager's own request.
	 */
	public void addRequest(AdRequestParams request, TrackingListener callback){
		this.request = request;
		
		AdLoadManager m = new AdLoadManager(context, request.getAdId(), request.getType(), request.getTimeout(),callback);
		requests.put(m, request);
		loaders.add(m);
	}
	
	public void addRequest(AdRequestParams request, AdLoadListener callback){
		this.request = request;
		
		AdLoadManager m = new AdLoadManager(context, request.getAdId(), request.getType(), request.getTimeout(),callback);
		requests.put(m, request);
		loaders.add(m);
	}
	
	public void loadAll(){
		try{
			if(loaders.size() < 1)
				return;
			
			AdStatUtil.log("list load start-->" + System.currentTimeMillis(), context);
			// An exception from one loadItem ends the loop in the catch below, so the managers
			// after it are not loaded.
			for (int i = 0; i < loaders.size(); i++) {
				AdLoadManager m = loaders.get(i);
				loadItem(m);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private AdRequestParams requestFor(AdLoadManager m) {
		AdRequestParams r = requests.get(m);
		return r != null ? r : request;
	}
	
	private void loadItem(AdLoadManager m) {
		AdRequestParams request = requestFor(m);
		
		// without network, position 13107 falls back to the cached response
		if(!MobileInfo.isNetworkAvailable(context) && request.getPosition() == 13107){
			parseResponse(AdPrefs.getRes(context, m.requestId), m);
		}else{
			String domain = AdStatUtil.getListUrl(context, m.requestId);
			
			String keyword = "";
			if(!TextUtils.isEmpty(request.getKeywords())){
				keyword = "&keyword=" + request.getKeywords();
			}
			
			// Numeric parts are left out when -1 or below. For example, priority 2, count 3, width
			// -1 and no keywords or channel append "&index=2&adcount=3". The position parameter
			// carries getWidth() and extra carries getChannel().
			String index = request.getPriority() > -1 ? "&index=" + request.getPriority() : "";
			String adcount = request.getCount() > -1 ? "&adcount=" + request.getCount() : "";
			String channel = request.getWidth() > -1 ? "&position=" + request.getWidth() : "";
			String extra = !TextUtils.isEmpty(request.getChannel()) ? "&extra=" + request.getChannel() : "";
			
			domain = domain + keyword + index + adcount + channel + extra;
			
			AdStatUtil.log("list LOADER-->" + domain, context);
			

			new JsonLoader(domain, new ListLoadCallback(this, m));
		}
		
	}


	void parseResponse(String response, AdLoadManager item) {
		AdRequestParams request = requestFor(item);
		String code;
		try {
			// A null reply, or one of 20 characters or fewer, is ignored: neither startLoad nor
			// notifyResult runs and the cache is left as it is.
			if (response != null && response.length() > 20) {
				JSONObject json = new JSONObject(response);
				code = json.getString("code");
				int resultCode = Integer.parseInt(code);

				JSONObject data = json.optJSONObject("data");
				String cookie = "";

				AdStatUtil.log("id==>" + item.requestId + " list json-->" + response, context);
				if (data != null) {
					cookie = data.optString("id", "");
					item.startLoad(AdListParser.parseAds(context, data, cookie, item.size));
				}else{
					item.notifyResult();
				}
							
				// Only position 13107 keeps the reply for the offline path in loadItem; every
				// other position clears its cached reply to an empty string.
				if(request.getPosition() != 13107)
					AdPrefs.setRes(context, item.requestId, "");
				else
					AdPrefs.setRes(context, item.requestId, response);
			}
		} catch (Throwable e) {
			item.notifyResult();
			e.printStackTrace();
		}
	}
}
