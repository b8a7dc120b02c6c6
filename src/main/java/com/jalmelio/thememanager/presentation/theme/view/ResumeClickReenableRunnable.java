/*
 * Restores clicks on the download button after the 200 ms lockout that DownloadClickListener sets
 * when resuming a task.
 */
package com.jalmelio.thememanager.presentation.theme.view;

class ResumeClickReenableRunnable 
implements Runnable
{
    final DownloadClickListener owner;

    ResumeClickReenableRunnable(DownloadClickListener downloadclicklistener)
    {
        owner = downloadclicklistener;
    }

    public void run()
    {
        owner.downloadView.backgroundView.setClickable(true);
    }
}
