/*
 * Toggles one picture's selection when its check mark is tapped, using the holder and media
 * captured at bind time; toggleSelection applies the maxCount limit and notifies the listener.
 */
package app.picker.adapter;

import android.view.View;

import com.jalmelio.photopickerlib.model.LocalMedia;

class PictureSelectClickListener implements View.OnClickListener {
    final MediaAdapter adapter;
    final MediaAdapter.PictureViewHolder holder;
    final LocalMedia media;

    PictureSelectClickListener(MediaAdapter adapter, MediaAdapter.PictureViewHolder holder, LocalMedia item) {
        this.adapter = adapter;
        this.holder = holder;
        this.media = item;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelection(holder, media);
    }
}
