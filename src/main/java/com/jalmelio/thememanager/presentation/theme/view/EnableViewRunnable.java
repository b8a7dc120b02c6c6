/*
 * Re-enables the detail view's praise layout when the runnable is run.
 */
package com.jalmelio.thememanager.presentation.theme.view;

class EnableViewRunnable 
implements Runnable
{
    final ThemeDetailView view;

    EnableViewRunnable(ThemeDetailView themedetailview)
    {
        view = themedetailview;
    }

    public void run()
    {
        view.praiseLayout.setEnabled(true);
    }
}
