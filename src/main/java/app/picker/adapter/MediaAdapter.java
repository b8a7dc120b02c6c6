/*
 * Drives a grid of local media for a picker, optionally led by a camera tile, and keeps the list
 * of chosen items. setMedia sorts and stores the items, and getItemCount and getItemViewType put
 * the camera tile at position 0 when showCamera is on, so a media index is then the adapter
 * position minus one. onBindViewHolder attaches CameraClickListener, PictureSelectClickListener
 * and PictureItemClickListener, which call back into toggleSelection and read the package-visible
 * fields. toggleSelection enforces maxCount, updates selectedMedia and the tile's look, and
 * reports the new selection through MediaActionListener.
 */
package app.picker.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.config.ColorIds;
import app.config.DrawableIds;
import app.config.LayoutRes;
import app.picker.res.ResourceIds;
import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.photopickerlib.model.LocalMedia;
import com.jalmelio.sdk.imageloader.CacheConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    MediaActionListener listener;
    boolean showCamera = true;
    private List<LocalMedia> media = new ArrayList<>();
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private Context context;
    private int maxCount;
    /**
     * When this is false and check boxes are shown, the check mark gets no click listener and a
     * tap anywhere on the tile toggles selection instead.
     */
    boolean checkClickable = true;
    boolean showCheckBox = true;

    public MediaAdapter(Context context, int maxCount, boolean showCheckBox, boolean camera, boolean checkClickable) {
        this.context = context;
        this.showCheckBox = showCheckBox;
        this.maxCount = maxCount;
        this.showCamera = camera;
        this.checkClickable = checkClickable;
    }

    public List<LocalMedia> getSelectedMedia() {
        return selectedMedia;
    }

    /**
     * Tiles are matched to this list by path rather than identity, so a list built elsewhere still
     * marks the matching tiles after the redraw; the listener receives this same list object.
     */
    public void setSelectedMedia(List<LocalMedia> selectedMedia) {
        this.selectedMedia = selectedMedia;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(this.selectedMedia);
        }
    }

    public List<LocalMedia> getMedia() {
        return media;
    }

    public void setMedia(List<LocalMedia> media) {
        this.media = media;
        // Sorting happens in place on the caller's list by LocalMedia's natural order, so the
        // caller sees the new order, and a null list fails here.
        Collections.sort(media);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (showCamera) {
            // One extra slot for the camera tile: for example, 5 media items give 6 adapter items.
            return media.size() + 1;
        } else {
            return media.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (showCamera && position == 0) {
            // Type 1 is the camera tile and type 2 any picture, and onCreateViewHolder and
            // onBindViewHolder branch on these same numbers.
            return 1;
        } else {
            return 2;
        }
    }

    void toggleSelection(PictureViewHolder holder, LocalMedia media) {
        // The tile's current check state, not selectedMedia, decides between selecting and
        // deselecting, so this relies on the bind having synced the mark from isMediaSelected.
        boolean selected = holder.checkMark.isSelected();
        // Deselecting is always allowed, but selecting needs room: with maxCount 3 and 3 chosen, 3
        // > 3 is false, so only the toast shows and neither the state nor the listener changes.
        if (selected || maxCount > selectedMedia.size()) {
            if (selected) {
                for (LocalMedia image : selectedMedia) {
                    if (image.getPath().equals(media.getPath())) {
                        // The break right after the removal ends the for-each before its iterator
                        // is used again, and only the first entry with a matching path is removed.
                        selectedMedia.remove(image);
                        break;
                    }
                }
            } else {
                selectedMedia.add(media);
            }
        } else {
            Toast.makeText(context, context.getString(ResourceIds.message_max_num, maxCount), Toast.LENGTH_LONG).show();
            return;
        }
        setItemSelected(holder, !selected);
        if (listener != null) {
            listener.onSelectionChanged(selectedMedia);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_camera, parent, false);
            return new CameraViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_picture, parent, false);
            return new PictureViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
            cameraViewHolder.view.setOnClickListener(new CameraClickListener(this));
        } else {
            final PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
            // Skips past the camera tile: with showCamera on, adapter position 3 reads media index
            // 2.
            final LocalMedia p = media.get(showCamera ? position - 1 : position);
            pictureViewHolder.image.setPlaceholderImage(DrawableIds.image_placeholder);
            pictureViewHolder.image.setImageUrl(p.getPath(), CacheConfig.LoadType.LOCAL);
            if (!showCheckBox) {
                pictureViewHolder.checkMark.setVisibility(View.GONE);
            }
            // The mark and tint are rederived from selectedMedia on every bind because holders are
            // reused for different items.
            setItemSelected(pictureViewHolder, isMediaSelected(p));
            if (checkClickable)
                pictureViewHolder.checkMark.setOnClickListener(new PictureSelectClickListener(this, pictureViewHolder, p));
            // The raw adapter position is passed here, and PictureItemClickListener removes the
            // camera offset itself.
            pictureViewHolder.view.setOnClickListener(new PictureItemClickListener(this, p, position, pictureViewHolder));
        }
    }

    /**
     * A linear scan comparing paths, so each bound tile costs time in proportion to the size of
     * the selection.
     */
    public boolean isMediaSelected(LocalMedia holder) {
        for (LocalMedia image : selectedMedia) {
            if (image.getPath().equals(holder.getPath())) {
                return true;
            }
        }
        return false;
    }

    public void setItemSelected(PictureViewHolder holder, boolean isChecked) {

        holder.checkMark.setSelected(isChecked);
        if (isChecked) {
            // A checked tile gets the image_overlay2 tint and an unchecked one image_overlay, both
            // drawn with SRC_ATOP; since one of the two is always set, any tint left from a
            // previous item is replaced.
            holder.image.setColorFilter(context.getResources().getColor(ColorIds.image_overlay2), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.image.setColorFilter(context.getResources().getColor(ColorIds.image_overlay), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setActionListener(MediaActionListener actionListener) {
        this.listener = actionListener;
    }

    public interface MediaActionListener {

        void onCameraClick();

        void onPictureClick(LocalMedia p, int position);

        void onSelectionChanged(List<LocalMedia> selectedPicture);
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {

        View view;

        public CameraViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

    }


    static class PictureViewHolder extends RecyclerView.ViewHolder {

        UniversalImageView image;
        ImageView checkMark;
        View view;

        public PictureViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            image = (UniversalImageView) itemView.findViewById(ResIds.picture);
            checkMark = (ImageView) itemView.findViewById(ResIds.check);
        }
    }

}
