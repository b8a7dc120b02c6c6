/*
 * Handles a tap on a picture tile. When check boxes are shown but their marks are not clickable,
 * the tap toggles selection. Otherwise it goes to the listener as a picture click with the media
 * index, which is the adapter position minus one while the camera tile is shown, or toggles
 * selection if no listener is set.
 */
package app.picker.adapter;

import android.view.View;

import com.jalmelio.photopickerlib.model.LocalMedia;

class PictureItemClickListener implements View.OnClickListener {
    final MediaAdapter adapter;
    final LocalMedia media;
    final int position;
    final MediaAdapter.PictureViewHolder holder;

    PictureItemClickListener(MediaAdapter adapter, LocalMedia media, int position, MediaAdapter.PictureViewHolder holder) {
        this.adapter = adapter;
        this.media = media;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.showCheckBox && !adapter.checkClickable) {
            adapter.toggleSelection(holder, media);
            return;
        }
        if (adapter.listener != null) {
            adapter.listener.onPictureClick(media, adapter.showCamera ? position - 1 : position);
        } else {
            adapter.toggleSelection(holder, media);
        }
    }
}
