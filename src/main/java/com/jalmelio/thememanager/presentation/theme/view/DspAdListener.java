/*
 * Receives the result of loading ads for ThemeDownloadView: a load error or a null or empty list
 * cancels the download, and a non-empty list opens the reward dialog with those ads.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.util.Log;

import ad.listener.AdLoadListener;
import ad.model2.AdItem;

import java.util.List;

class DspAdListener implements AdLoadListener {
	final ThemeDownloadView view;
	DspAdListener(ThemeDownloadView view){
		this.view=view;
	}
	@Override
	public void onError(int i, String s) {
		Log.e("jdoe","loadDSPData onNoAD"+"==s="+s);
		view.cancelDownload();
	}

	@Override
	public void onADLoaded(List<AdItem> list) {
		Log.e("jdoe","loadDSPData onADLoaded"+"=="+(list == null? 0 : list.size()));
		if(list == null || list.size() == 0){
			view.cancelDownload();
			return;
		}
		view.showRewardDialog(list);
	}
}
