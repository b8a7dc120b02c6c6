/*
 * Receives the result of a font fetch and writes it straight into a LocalThemeDetailActivity's
 * fields and widgets. A selected path that exists on disk becomes the font path and checks the
 * launcher and font boxes. A missing file or a cancel leaves the font box unchecked, and a missing
 * file also shows the red point.
 */
package com.jalmelio.thememanager.presentation.local.mytheme.activity;

import android.view.View;

import app.font.callback.FontCallback;

import com.jalmelio.thememanager.presentation.font.utils.FontDownloadHelper;

class FontApplyListener implements FontCallback {

    final LocalThemeDetailActivity activity;

    FontApplyListener(LocalThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onCancel() {
        activity.fontCheckBox.setChecked(false);
    }

    @Override public void onSelect(String path) {
        if (FontDownloadHelper.fileExists(path)) {
            activity.fontPath = path;
            // The launcher box is checked before the font box. Each setChecked re-enters the
            // activity's onCheckedChanged.
            activity.launcherCheckBox.setChecked(true);
            activity.fontCheckBox.setChecked(true);
            activity.fontRedPoint.setVisibility(View.INVISIBLE);
        } else {
            activity.launcherCheckBox.setChecked(false);
            activity.fontCheckBox.setChecked(false);
            activity.fontRedPoint.setVisibility(View.VISIBLE);
        }
    }
}
