/*
 * Handles the reply to a JalmelioLoader list request and reads and writes that owner's fields. On
 * success, the JSON "data" object is parsed into owner.items, which is then passed with
 * owner.request to addRequest.
 */
package app.ad.loader;

import app.ads.parse.AdListParser;

import com.jalmelio.golden.network.RequestCallback;
import com.jalmelio.golden.util.AdStatUtil;

import org.json.JSONObject;

/**
 * Parses the list reply and hands the ads back through owner.addRequest. Every failure path
 * informs whichever listeners are set, using the same "load jalmelio error" text.
 */
class JalmelioLoadCallback extends RequestCallback<String>{

	final JalmelioLoader owner;
	
	JalmelioLoadCallback(JalmelioLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);

		String code;
		try {
			JSONObject json = new JSONObject(response);
			// A missing or non-numeric "code" throws here, in getString or in parseInt, and lands
			// in the catch. Such a reply counts as an error even with valid data, and the number
			// itself does not steer the outcome.
			code = json.getString("code");
			int resultCode = Integer.parseInt(code);

			JSONObject data = json.optJSONObject("data");
			String cookie = "";

			if (data != null) {
				cookie = data.optString("id", "");
				// Size 0 is passed to the parser, and items is assigned before addRequest reads it
				// on the next line.
				owner.items = AdListParser.parseAds(owner.context, data, cookie, 0);
				owner.addRequest(owner.request, owner.items);
			}else{
				if(owner.loadListener != null)
					owner.loadListener.onError(0, "load jalmelio error");
				
				if(owner.trackingListener != null)
					owner.trackingListener.onTrackingId("load jalmelio error");
			}
		} catch (Throwable e) {
			if(owner.loadListener != null)
				owner.loadListener.onError(0, "load jalmelio error");
			
			if(owner.trackingListener != null)
				owner.trackingListener.onTrackingId("load jalmelio error");
			
			e.printStackTrace();
		}		
	}

	@Override
	public void onFailure(Throwable throwable, int statusCode, String content) {
		AdStatUtil.log("FAIL-->" + statusCode + " str-->" + content, owner.context);
		super.onFailure(throwable, statusCode, content);
		
		if(owner.loadListener != null)
			owner.loadListener.onError(0, "load jalmelio error");
		
		if(owner.trackingListener != null)
			owner.trackingListener.onTrackingId("load jalmelio error");
	}

}
