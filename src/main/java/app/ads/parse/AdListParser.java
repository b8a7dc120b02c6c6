/*
 * Turns the "adlist" array of a list reply's data object into ad items. Each entry's "type" picks
 * how it is built: ade, baidu, hd, ttsdk and ttnative entries become SDK slot objects filled from
 * one shared set of fields, dianou entries are built by AdInfoParser.createNativeInfo, cmgame
 * entries become GreenAdData, and other types are skipped. The SDK and cmgame items get the ids
 * string as posTag. Those branches each catch their own exception, so one bad entry there does not
 * stop the loop.
 */
package app.ads.parse;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import ad.model2.AdItem;
import ads.loader.BaiduAdSlot;
import app.ad.green.GreenAdData;
import app.ad.splash.SplashAdItem;

import com.brirovik.gold.bean.AdInfoParser;
import com.brirovik.gold.bean.MxHdNativeInfo;
import com.jalmelio.gdlibrary.GdtAdSlot;
import com.jalmelio.golden.util.AdConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdListParser {

	public static List<AdItem> parseAds(Context context, JSONObject data, String ids, int size) {
		JSONArray array = null;
		List<AdItem> result = new ArrayList<AdItem>();
		try {
			// A reply without an "adlist" array throws here, and the outer catch returns the empty
			// list. A non-object entry at getJSONObject likewise ends parsing, keeping the items
			// collected before it.
			array = data.getJSONArray("adlist");
			
			for (int i = 0; i < array.length(); i++) {
				JSONObject tmp = array.getJSONObject(i);
				String adsourceWithtype = tmp.optString("type", "");
				
				if ("ade".equals(adsourceWithtype)) {
					try {
						GdtAdSlot news = new GdtAdSlot(AdConfig.getGdtAppId(context));
						// Every ade entry is skipped on a device whose Build.MODEL is "GT-I9152";
						// the slot built on the line above is discarded.
						if("GT-I9152".equals(Build.MODEL)) continue;
						news.posId = tmp.optString("thirdId", "");
						// Passes for any non-empty thirdId, since an empty one fails both tests;
						// the same test guards the baidu, hd and tt branches.
						if (!TextUtils.isEmpty(news.posId) || news.posId.length() >= 3) {
							news.type = adsourceWithtype;
							news.posTag = ids;
							news.subtype = tmp.optString("subtype", "");
							news.dataSource = tmp.optString("adsource", "");
							news.id = tmp.optString("id", "");
							news.mark = tmp.optString("identifier", "");
							news.logourl = tmp.optString("logo", "");
							// An entry without interactiontype gets "clickdown", as in the other
							// SDK branches.
							news.interaction = tmp.optString("interactiontype", "clickdown");
							
							
							// An item is kept only when both adsource and id are non-empty. For
							// example, thirdId "123" with adsource "x" but id "" is dropped.
							if(!TextUtils.isEmpty(news.dataSource) && !TextUtils.isEmpty(news.id))
								result.add(news);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if ("baidu".equals(adsourceWithtype)) {
					try {
						BaiduAdSlot news = new BaiduAdSlot(AdConfig.getBaiduAppId(context));
						news.placementId = tmp.optString("thirdId", "");
						if (!TextUtils.isEmpty(news.placementId) || news.placementId.length() >= 3) {
							news.type = adsourceWithtype;
							news.posTag = ids;
							news.subtype = tmp.optString("subtype", "");
							news.dataSource = tmp.optString("adsource", "");
							news.id = tmp.optString("id", "");
							news.mark = tmp.optString("identifier", "");
							news.logourl = tmp.optString("logo", "");
							news.interaction = tmp.optString("interactiontype", "clickdown");
							
							if(!TextUtils.isEmpty(news.dataSource) && !TextUtils.isEmpty(news.id))
							result.add(news);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if ("dianou".equals(adsourceWithtype)) {
					// Built entirely by AdInfoParser with an empty last argument; a null result is
					// skipped.
					AdItem adItem = AdInfoParser.createNativeInfo(context, tmp, ids, "");

					if (adItem != null)
						result.add(adItem);
				} else if ("hd".equals(adsourceWithtype)) {
					try {
						MxHdNativeInfo news = new MxHdNativeInfo();
						news.posId = tmp.optString("thirdId", "");
						if (!TextUtils.isEmpty(news.posId) || news.posId.length() >= 3) {
							news.type = adsourceWithtype;
							news.posTag = ids;
							news.subtype = tmp.optString("subtype", "");
							news.dataSource = tmp.optString("adsource", "");
							news.id = tmp.optString("id", "");
							news.mark = tmp.optString("identifier", "");
							news.logourl = tmp.optString("logo", "");
							news.interaction = tmp.optString("interactiontype", "clickdown");
							
							if(!TextUtils.isEmpty(news.dataSource) && !TextUtils.isEmpty(news.id))
							result.add(news);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if ("ttsdk".equals(adsourceWithtype) || "ttnative".equals(adsourceWithtype)) {
					try {
						SplashAdItem news = new SplashAdItem(AdConfig.getTtadAppId(context));
						news.codeId = tmp.optString("thirdId", "");
						if (!TextUtils.isEmpty(news.codeId) || news.codeId.length() >= 3) {
							news.type = adsourceWithtype;
							news.posTag = ids;
							news.subtype = tmp.optString("subtype", "");
							news.dataSource = tmp.optString("adsource", "");
							news.id = tmp.optString("id", "");
							news.mark = tmp.optString("identifier", "");
							news.logourl = tmp.optString("logo", "");
							news.interaction = tmp.optString("interactiontype", "clickdown");
							
							if(!TextUtils.isEmpty(news.dataSource) && !TextUtils.isEmpty(news.id))
							result.add(news);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if ("cmgame".equals(adsourceWithtype)) {
					try {
						GreenAdData news = new GreenAdData();
						// cmgame entries store thirdId as reportRefer, take the logo from "icon"
						// rather than "logo", and are added with no id or adsource check.
						news.reportRefer = tmp.optString("thirdId", "");
						news.type = adsourceWithtype;
						news.posTag = ids;
						news.subtype = tmp.optString("subtype", "");
						news.dataSource = tmp.optString("adsource", "");
						news.id = tmp.optString("id", "");
						news.logourl = tmp.optString("icon", "");
						news.title = tmp.optString("title", "");
						
						result.add(news);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return result;
	}
}
