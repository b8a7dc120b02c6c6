/*
 * Handles a tap on a FolderAdapter row: it records the row as selected, redraws all rows so only
 * that one shows its mark, then passes the folder's name and images to the adapter's listener;
 * with no listener set, even the highlight stays unchanged.
 */
package app.picker.adapter;

import android.view.View;

import com.jalmelio.photopickerlib.model.LocalMediaFolder;

class FolderClickListener implements View.OnClickListener {
    final FolderAdapter adapter;
    final int position;
    final LocalMediaFolder folder;

    FolderClickListener(FolderAdapter adapter, int position, LocalMediaFolder mediaFolder) {
        this.adapter = adapter;
        this.position = position;
        this.folder = mediaFolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            adapter.listener.onFolderSelected(folder.getName(), folder.getImages());
        }
    }
}
