package app.ads.parse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ad.listener.AdInteractionListener;
import ad.model2.AdItem;
import ads.loader.BaiduAdSlot;
import ads.loader.SplashAdLauncher;
import app.ad.splash.SplashAdItem;
import app.ad.splash.SplashAdLoader;

import com.jalmelio.gdlibrary.GdtAdSlot;
import com.jalmelio.gdlibrary.GdtAdUtils;

/**
 * Each method casts the item to the class its SDK launcher takes: BaiduAdSlot, SplashAdItem or
 * GdtAdSlot. These are the classes AdListParser creates for "baidu", "ttsdk"/"ttnative" and "ade".
 * Any other item throws ClassCastException.
 */
public class AdDisplay {

	public static void showBaidu(Activity context, AdItem news, ViewGroup layout, AdInteractionListener listener) {
		SplashAdLauncher.showSplash(context,(BaiduAdSlot) news, layout, listener);
	}
	
	public static void showTtSdk(Activity context, AdItem news, ViewGroup layout, AdInteractionListener callback) {
		SplashAdLoader.loadSplashAd(context,(SplashAdItem) news, layout, callback);
	}
	
	public static void showAde(Activity context, AdItem news, ViewGroup layout, View skip,
			AdInteractionListener callback) {
		GdtAdUtils.showSplashAd(context,(GdtAdSlot) news,  layout, skip, callback);
	}
	
}
