/*
 * Reacts to reward video events for ThemeDownloadView. When the video is shown, or when
 * onVideoSource fires, it restarts the theme download by cancelling the current task and adding a
 * new one, and reports the download for the theme and source. The other callbacks only log or show
 * a toast.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.util.Log;
import android.widget.Toast;

import app.config.StringRes;
import app.stats.channelpath.ChannelPathTracker;
import ad.listener.VideoAdListener;

import com.jalmelio.sdk.downloader.Downloader;
import com.jalmelio.thememanager.presentation.download.ThemeDownloadService;

class RewardVideoListener implements VideoAdListener {
	final ThemeDownloadView view;
	RewardVideoListener(ThemeDownloadView view){
		this.view=view;
	}
	@Override
	public void onVideoSource(String s) {
		Log.e("jdoe", "loadTtRewardVideo onADStatusChanged=="+"onLoadError="+s);
		// The old task's id is read before addDownloadTask runs, so the cancel targets the task
		// that existed when this callback fired.
		Downloader.cancelTask(view.downloadTask.getId(), ThemeDownloadService.class);
		view.addDownloadTask();
		ChannelPathTracker.reportDownload(view.theme.id, view.sourceId);

		Toast.makeText(view.getContext(), view.getContext().getString(StringRes.tm_theme_reward_video_dialog_video_load_error_tost), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdClose() {
		// Closing the ad does not touch the download; only a toast is shown.
		Log.e("jdoe", "loadTtRewardVideo ==onAdClose=");
		// reward video complete tost
		Toast.makeText(view.getContext(), view.getContext().getString(StringRes.tm_theme_reward_video_dialog_watch_complete_tost), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdShow() {
		Log.e("jdoe", "loadTtRewardVideo onADStatusChanged=="+"onAdShow=");
		
		//dismiss reward dialog
		view.rewardDialog.dismiss();
		
		Downloader.cancelTask(view.downloadTask.getId(), ThemeDownloadService.class);
		view.addDownloadTask();
		
		ChannelPathTracker.reportDownload(view.theme.id, view.sourceId);
	}

	@Override
	public void onVideoComplete() {
		Log.e("jdoe", "loadTtRewardVideo =="+"onVideoComplete=");
		
	}

	@Override
	public void onVideoError() {
		Log.e("jdoe", "loadTtRewardVideo =="+"onVideoError=");
	}

	@Override
	public void onVideoStart() {
		Log.e("jdoe", "loadTtRewardVideo =="+"onAdVideoClick=");
	}
}
