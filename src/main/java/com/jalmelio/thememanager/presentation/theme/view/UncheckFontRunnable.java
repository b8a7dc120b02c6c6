/*
 * Unchecks the detail view's font box; FontPathCallback runs it on the UI thread when font
 * selection is cancelled.
 */
package com.jalmelio.thememanager.presentation.theme.view;

class UncheckFontRunnable 
implements Runnable
{
    final FontPathCallback holder;

    UncheckFontRunnable(FontPathCallback fontpathcallback)
    {
        holder = fontpathcallback;
    }

    public void run()
    {
        holder.detailView.fontCheck.setChecked(false);
    }
}
