/*
 * Receives ads loaded through AdJsBridge.loadAd, stores non-empty results for the two known slots
 * and then runs the matching JavaScript function in the page. Errors, empty results and any other
 * key are dropped.
 */
package com.jalmelio.thememanager.ad.h5;

import ad.listener.AdLoadListener;
import ad.model2.AdItem;

import java.util.List;

class DetailAdListener implements AdLoadListener {
	final String key;
	final AdJsBridge bridge;
	DetailAdListener(AdJsBridge adJsBridge, String adPos) {
		bridge=adJsBridge;
		key=adPos;
	}

	@Override
	public void onError(int code, String message)
	{
	}

	@Override
	public void onADLoaded(List<AdItem> adItems) {
		if (adItems == null || adItems.size() <= 0) {
			return;
		}
		if ("liebao_detail".equals(key)) {
			bridge.adsByKey.put("liebao_detail", adItems);
			if (null != bridge.webView) {
				bridge.webView.loadUrl("javascript:getAdJson_MX()");
			}
		} else if ("toutiao_list".equals(key)) {
			bridge.adsByKey.put("toutiao_list", adItems);
			if(null!=bridge.webView)
			{
				// Calls the page's requestInjectedAd function with a count of 20.
				bridge.webView.loadUrl("javascript:requestInjectedAd(20)");
			}
		}
	}
}
