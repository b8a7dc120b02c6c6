/*
 * Restores clicks on the download button after the 200 ms lockout that DownloadClickListener sets
 * when pausing a task.
 */
package com.jalmelio.thememanager.presentation.theme.view;

class PauseClickReenableRunnable 
implements Runnable
{
    final DownloadClickListener owner;

    PauseClickReenableRunnable(DownloadClickListener downloadclicklistener)
    {
        owner = downloadclicklistener;
    }

    public void run()
    {
        owner.downloadView.backgroundView.setClickable(true);
    }
}
