/*
 * Recovers the typed ad item from an AdInfo. Its getGreenType() string picks the concrete class,
 * and the same object is cast to that class and returned as an AdItem, so no new object is
 * created. A null argument or an unlisted type string yields null. An object whose class does not
 * match its type string throws ClassCastException.
 */
package app.ads.parse;

import ad.model2.AdItem;
import ad.ttsdk.feed.NativeAdWrapper;
import ads.loader.BaiduAdSlot;
import app.ad.splash.SplashAdItem;
import report.callbacks.AdInfo;

import com.brirovik.flow.cm.CmNews;
import com.brirovik.flow.xiaozhi.XiaozhiNews;
import com.brirovik.gold.bean.MxAppNativeInfo;
import com.brirovik.gold.bean.MxEcomNativeInfo;
import com.brirovik.gold.bean.MxHdNativeInfo;
import com.brirovik.gold.bean.MxHtmlInfo;
import com.brirovik.gold.bean.MxIntentNativeInfo;
import com.brirovik.gold.bean.MxMiniProgramInfo;
import com.brirovik.gold.bean.MxStaticInfo;
import com.brirovik.gold.bean.MxUrlNativeInfo;
import com.brirovik.push.model.PushFXModel;
import com.brirovik.push.model.PushNotificationModel;
import com.brirovik.push.model.PushPendantModel;
import com.brirovik.push.weatherwidget.PushWeatherModel;
import com.jalmelio.gdlibrary.GdtAdSlot;
import com.jalmelio.gdlibrary.GdtContentAd;
import com.jalmelio.gdlibrary.GdtMediaAd;

public class AdFactory {

	/**
	 * Branches are tested in order and the first match wins; each type string appears only once,
	 * so the order does not change the result.
	 */
	public static AdItem toAdItem(AdInfo ad){
		AdItem item = null;
		if(ad == null)
			return null;
		
		// Putting the constant first in equals means a null type string matches no branch and
		// falls through to return null instead of throwing. For example, type "hd" reaches the
		// MxHdNativeInfo cast.
		if("ade".equals(ad.getGreenType())){
			item = ((GdtAdSlot)ad);
		}else if("baidu".equals(ad.getGreenType())){
			item = ((BaiduAdSlot)ad);
		}else if("app".equals(ad.getGreenType())){
			item = ((MxAppNativeInfo)ad);
		}else if("url".equals(ad.getGreenType())){
			item = ((MxUrlNativeInfo)ad);
		}else if("intent".equals(ad.getGreenType())){
			item = ((MxIntentNativeInfo)ad);
		}else if("ecom".equals(ad.getGreenType())){
			item = ((MxEcomNativeInfo)ad);
		}else if("xiaozhi".equals(ad.getGreenType())){
			item = ((XiaozhiNews)ad);
		}else if("cmnews".equals(ad.getGreenType())){
			item = ((CmNews)ad);
		}else if("html".equals(ad.getGreenType())){
			item = ((MxHtmlInfo)ad);
		}else if("static".equals(ad.getGreenType())){
			item = ((MxStaticInfo)ad);
		}else if("pendant".equals(ad.getGreenType())){
			item = ((PushPendantModel)ad);
		}else if("notification".equals(ad.getGreenType())){
			item = ((PushNotificationModel)ad);
		}else if("adenews".equals(ad.getGreenType())){//gdt content ad
			item = ((GdtContentAd)ad);
		}else if("gdtad".equals(ad.getGreenType())){//gdt media ad
			item = ((GdtMediaAd)ad);
		}else if("hd".equals(ad.getGreenType())){//360 ad
			item = ((MxHdNativeInfo)ad);
		}else if("miniprogram".equals(ad.getGreenType())){//miniprogram ad
			item = ((MxMiniProgramInfo)ad);
		}
		else if("feixin".equals(ad.getGreenType())){
			item = ((PushFXModel)ad);
		}
		else if("weather".equals(ad.getGreenType())){
			item = ((PushWeatherModel)ad);
		}
		//tt sdk
		else if("ttsdk".equals(ad.getGreenType())){
			item = ((SplashAdItem)ad);
		}
		//tt sdk native
		else if("ttnative".equals(ad.getGreenType())){
			item = ((NativeAdWrapper)ad);
		}
		return item;
	}
}
