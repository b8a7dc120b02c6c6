/*
 * Handles a long press on a theme thumbnail, using the position and path captured at bind time. An
 * empty list, or a first entry containing the launcher package string, is consumed with no action.
 * Installed theme packages open a DeleteConfirmDialog. Anything else opens BatchDeleteActivity for
 * a result with request code 10.
 */
package com.jalmelio.thememanager.presentation.local.themelist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.config.ResStyles;

import com.jalmelio.thememanager.presentation.local.DeleteConfirmDialog;
import com.jalmelio.thememanager.presentation.local.batchdelete.ui.BatchDeleteActivity;

// Long click on a theme: installed themes get a delete dialog, others open batch deletion
class ThemeLongClickListener implements View.OnLongClickListener {
    final LocalThemeAdapter adapter;
    final int position;
    final String path;

    ThemeLongClickListener(LocalThemeAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so nothing else reacts to it.
        if (this.adapter.themes.isEmpty()) {
            return true;
        } else if (this.position == 0 && (this.adapter.themes.get(0)).contains("com.jalmelio.launcher")) {
            return true;
        } else {
            // Uses contains rather than startsWith, so the prefix may appear anywhere in the
            // string.
            if (this.path.contains("aimoxiu.theme.")) {
                DeleteConfirmDialog mDeleteDialog = new DeleteConfirmDialog(LocalThemeAdapter.context, ResStyles.TMShowDialog, "local_theme");

                mDeleteDialog.setPackageName(this.path);
                mDeleteDialog.show();
                return true;
            } else {
                Intent intent = new Intent(LocalThemeAdapter.context, BatchDeleteActivity.class);
                // Converts the adapter position into an index that skips the installed packages
                // counted by setThemes; with 3 packages, position 5 becomes 2.
                intent.putExtra("position", this.position - this.adapter.localThemeCount);
                ((Activity)LocalThemeAdapter.context).startActivityForResult(intent, 10);
            }
            // Returning false reports the long press as not consumed; only the batch-delete path
            // reaches this line.
            return false;
        }
    }
}
