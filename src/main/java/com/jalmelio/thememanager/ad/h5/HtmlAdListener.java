/*
 * Stores loaded ads under the page's slot key and hands them to the page's getMxHtmlAd function as
 * a JSON array inside a quoted string. Empty results are dropped without telling the page.
 */
package com.jalmelio.thememanager.ad.h5;

import ad.listener.AdLoadListener;
import ad.model2.AdItem;

import java.util.List;

class HtmlAdListener implements AdLoadListener {
	final AdJsBridge bridge;
	final String key;
	HtmlAdListener(AdJsBridge adJsBridge, String adPos) {
		bridge=adJsBridge;
		key=adPos;
	}

	@Override
	public void onError(int code, String message) {
		// The concatenated null gives the page the text 'null', not a JavaScript null.
		if(null!=bridge.webView)
			bridge.webView.loadUrl("javascript:getMxHtmlAd('" + null + "')");
	}

	@Override
	public void onADLoaded(List<AdItem> adItems) {
		if (adItems == null || adItems.size() <= 0) {
			return;
		}
		bridge.adsByKey.put(key, adItems);
		// String.valueOf on the ArrayList joins the objects' JSON with commas inside brackets,
		// which reads as a JSON array.
		if(null!=bridge.webView)
			bridge.webView.loadUrl("javascript:getMxHtmlAd('" + escapeJsString(String.valueOf(bridge.adsToJson(adItems))) + "')");
	}

	private static String escapeJsString(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
					|| c < 0x20 || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
