/*
 * Click handler for the cancel choice of ThemeDownloadView's reward dialog: it closes the dialog,
 * logs a statistics event tagged with position CancelDownload, and shows a short cancel toast.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.view.View;
import android.widget.Toast;

import app.config.StringRes;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;

import java.util.LinkedHashMap;

class CancelDownloadListener implements View.OnClickListener {
	final ThemeDownloadView view;
	CancelDownloadListener(ThemeDownloadView view){
		this.view=view;
	}
	@Override
	public void onClick(View v) {
		view.rewardDialog.dismiss();
		// reward video cancel stat
		LinkedHashMap<String, String> eventValue = new LinkedHashMap<>();
		eventValue.put("position", "CancelDownload");
		MxStatisticsAgent.onEvent("Theme_Download_ClickIncentiveBoard_JXX", eventValue);
		
		Toast.makeText(view.getContext(), view.getContext().getString(StringRes.tm_theme_reward_video_dialog_cancel_tost), Toast.LENGTH_SHORT).show();
	}

}
