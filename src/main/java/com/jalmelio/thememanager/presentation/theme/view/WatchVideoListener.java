/*
 * Click handler for the watch video choice of ThemeDownloadView's reward dialog. Without network
 * it only shows a toast and leaves the dialog open; otherwise it shows the first ad of the
 * matching type, closes the dialog and logs a statistics event tagged WatchVideo.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.config.StringRes;
import app.ad.splash.SplashAdItem;
import ad.model2.AdItem;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.utils.NetworkUtils2;

import java.util.LinkedHashMap;
import java.util.List;

class WatchVideoListener implements View.OnClickListener {
	final ThemeDownloadView view;
	final List list;
	WatchVideoListener(ThemeDownloadView view,List list){
		this.view=view;
		this.list= list;
	}
	@Override
	public void onClick(View v) {
		if (!NetworkUtils2.isNetworkAvailable(view.getContext())) {
			Toast.makeText(view.getContext(), view.getContext().getString(StringRes.tm_network_not_avail), Toast.LENGTH_SHORT).show();
			return;
		}
		for (AdItem adItem : (List<AdItem>) list) {
			if (!"ttsdk".equals(adItem.type))
				continue;
			
			if(adItem instanceof SplashAdItem){
				SplashAdItem splashAdItem = (SplashAdItem) adItem;
				
				Log.e("jdoe", "appId="+splashAdItem.appId+",getTitle="+splashAdItem.getTitle()+", thirdid="+splashAdItem.id);
				view.showAd(splashAdItem);
			}
			// The loop stops at the first item whose type matches, even if it is not a
			// SplashAdItem and so shows no ad.
			break;
		}
		
		view.rewardDialog.dismiss();
		
		// reward video watch stat
		LinkedHashMap<String, String> eventValue = new LinkedHashMap<>();
		eventValue.put("position", "WatchVideo");
		MxStatisticsAgent.onEvent("Theme_Download_ClickIncentiveBoard_JXX", eventValue);
	}

}
