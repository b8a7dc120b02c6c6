/*
 * Receives the outcome of a font picker for the theme detail view. Cancelling unchecks the font
 * box on the UI thread. A selected path that exists on disk is stored, checks the launcher and
 * font boxes, hides the font red point and goes on to the download view if there is one. A missing
 * file unchecks both boxes and shows the red point.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.app.Activity;
import android.view.View;

import app.font.callback.FontCallback;

import com.jalmelio.thememanager.presentation.font.utils.FontDownloadHelper;

class FontPathCallback 
implements FontCallback
{
    final ThemeDetailView detailView;

    FontPathCallback(ThemeDetailView themedetailview)
    {
        detailView = themedetailview;
    }

    /**
     * Posted through runOnUiThread, so the view's context must be an Activity.
     */
    public void onCancel()
    {
        ((Activity)detailView.getContext()).runOnUiThread(new UncheckFontRunnable(this));
    }

    public void onSelect(String s)
    {
        if(FontDownloadHelper.fileExists(s))
        {
            detailView.fontPath = s;
            detailView.launcherCheck.setChecked(true);
            detailView.fontCheck.setChecked(true);
            detailView.fontRedpoint.setVisibility(View.INVISIBLE);
            if(detailView.downloadView != null)
            {
                // The flags are read back from the check boxes, so the vlocker flag passes on
                // whatever state it already had.
                detailView.downloadView.setApplyFlags(detailView.launcherCheck.isChecked(), detailView.vlockerCheck.isChecked()
                        , detailView.fontCheck.isChecked());
                detailView.downloadView.setFontPath(s);
            }
        } else
        {
            detailView.launcherCheck.setChecked(false);
            detailView.fontCheck.setChecked(false);
            detailView.fontRedpoint.setVisibility(View.VISIBLE);
        }
    }
}
