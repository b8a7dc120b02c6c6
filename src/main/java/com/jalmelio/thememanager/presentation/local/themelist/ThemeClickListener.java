/*
 * Starts LocalThemeDetailActivity for a tapped thumbnail from the adapter's static context,
 * telling that screen whether the entry is an installed package or a file path.
 */
package com.jalmelio.thememanager.presentation.local.themelist;

import android.content.Intent;
import android.view.View;

import com.jalmelio.thememanager.presentation.local.LocalActivity;
import com.jalmelio.thememanager.presentation.local.mytheme.activity.LocalThemeDetailActivity;

// Opens the detail screen of the tapped theme
class ThemeClickListener implements View.OnClickListener {
    final LocalThemeAdapter adapter;
    final String path;

    ThemeClickListener(LocalThemeAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(LocalThemeAdapter.context, LocalThemeDetailActivity.class);
        // Package-name entries go in as "packagename" together with the "iscoming" extra; all
        // other entries go in as "path".
        if (this.path.startsWith("aimoxiu.theme.")) {
            intent.putExtra("packagename", this.path);
            intent.putExtra("iscoming", 4097);
        } else {
            intent.putExtra("path", this.path);
        }

        ((LocalActivity)LocalThemeAdapter.context).setNeedDelete(false);
        // The cast just above requires the adapter's context to be a LocalActivity; its delete
        // flag is cleared before the detail screen starts.
        LocalThemeAdapter.context.startActivity(intent);
    }
}
