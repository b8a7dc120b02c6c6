/*
 * Moves one download button through its task states. A tap pauses a running or pending task,
 * resumes a paused one, or applies the theme once finished. After an error, or when no task
 * exists, it starts a download. Pause and resume set the view state at once and disable the button
 * for 200 ms, with a separate runnable restoring clicks.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.view.View;

import com.jalmelio.sdk.downloader.Downloader;
import com.jalmelio.sdk.downloader.core.TaskState;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.download.ThemeDownloadService;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;

class DownloadClickListener 
implements android.view.View.OnClickListener
{
    final ThemeDownloadView downloadView;

    DownloadClickListener(ThemeDownloadView themedownloadview)
    {
        downloadView = themedownloadview;
    }

    public void onClick(View view)
    {
        // On the details screen a tap does nothing until storage permission is granted.
        if((downloadView.getContext() instanceof ThemeDetailsActivity) && !((ThemeDetailsActivity)downloadView.getContext()).checkStoragePermission()){
            return;
        }else if(downloadView.state == TaskState.RUNNING || downloadView.state == TaskState.PENDING)
        {
            Downloader.pauseTask(downloadView.downloadTask.getId(), ThemeDownloadService.class);
            // The state is set locally before the downloader reports back, and clicks stay off for
            // 200 ms, so a quick second tap can't flip it straight back.
            downloadView.state = TaskState.PAUSED;
            downloadView.updateView();
            downloadView.backgroundView.setClickable(false);
            downloadView.postDelayed(new PauseClickReenableRunnable(this), 200L);
            return;
        }
        if(downloadView.state == TaskState.PAUSED)
        {
            Downloader.resumeTask(downloadView.downloadTask.getId(), ThemeDownloadService.class);
            downloadView.state = TaskState.PENDING;
            downloadView.updateView();
            downloadView.backgroundView.setClickable(false);
            downloadView.postDelayed(new ResumeClickReenableRunnable(this), 200L);
            return;
        }
        if(downloadView.state == TaskState.FINISHED)
        {
            downloadView.applyTheme();
            return;
        }
        if(downloadView.state == TaskState.ERROR || downloadView.state == TaskState.NOT_EXIST)
        {
            downloadView.startDownload();
            // Only a newly started download is counted in statistics; pause, resume and apply are
            // not.
            MxStatisticsAgent.onEvent("TM_Theme_Click_DownLoad_XDX");
        }
    }
}
