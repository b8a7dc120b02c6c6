/*
 * Shows a grid of thumbnails, one per image URL, and tracks which ones the user has picked for
 * deletion. Selection comes from three places: the selectedItems list of URLs, a single
 * selectedPosition, and an allSelected flag. onBindViewHolder shows a cell's mark when any of
 * these applies to it. selectItem, setSelectAll and the SelectClickListener attached to each
 * thumbnail change the selection. Each of them reports the new count through updateButtons, so the
 * context given to the constructor must be a BatchDeleteActivity.
 */
package com.jalmelio.thememanager.presentation.local.batchdelete.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.detail.gallery.RecommendAdapter;

import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.thememanager.presentation.local.batchdelete.ui.BatchDeleteActivity;
import com.jalmelio.thememanager.utils.DisplayUtils;

import java.util.ArrayList;

public class BatchDeleteAdapter extends RecyclerView.Adapter<BatchDeleteAdapter.ViewHolder> {
    private final static String className = RecommendAdapter.class.getName();

    /**
     * Cast to BatchDeleteActivity.
     */
    Context context;
    /**
     * URLs in display order. setItems keeps the caller's list itself, so a later change to that
     * list shows up here.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * The URLs currently selected, matched with equals. getSelectedItems hands out this live list.
     */
    ArrayList<String> selectedItems = new ArrayList<>();

    /**
     * -1 means that no single position is selected.
     */
    private int selectedPosition = -1;
    /**
     * While this is true, every row draws as selected, whatever selectedItems holds.
     */
    private boolean allSelected;

    public BatchDeleteAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<String> getSelectedItems() {
        return selectedItems;
    }

    /**
     * The position must be a valid index into items. The whole grid is redrawn, not only the one
     * cell.
     */
    public void selectItem(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        selectedItems.add(items.get(selectedPosition));
        ((BatchDeleteActivity) context).updateButtons(selectedItems.size());
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectAll(boolean allSelected) {
        this.allSelected = allSelected;
        // The list is cleared first, so selecting all of 5 items reports exactly 5. With false,
        // the count is 0 and the single position is dropped too.
        selectedItems.clear();
        if (!allSelected) {
            selectedPosition = -1;
        } else {
            selectedItems.addAll(items);
        }
        ((BatchDeleteActivity) context).updateButtons(selectedItems.size());
        notifyDataSetChanged();
    }

    @Override
    public BatchDeleteAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(LayoutRes.tm_local_download_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String url = items.get(position);
        // For a null or empty URL no image, mark or click listener is set on this holder.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        holder.thumbnail.setImageUrl(url, CacheConfig.LoadType.UNINSTALL_APK);

        // A cell counts as selected when the flag is set, when it is the chosen position, or when
        // its URL is in the list.
        if (allSelected || position == selectedPosition || selectedItems.contains(url)) {
            holder.selectMark.setVisibility(View.VISIBLE);
            holder.placeholder.setVisibility(View.VISIBLE);
        } else {
            holder.selectMark.setVisibility(View.GONE);
            holder.placeholder.setVisibility(View.GONE);
        }

        // The listener captures this holder and this bind's position, and a new one is made on
        // each bind.
        holder.thumbnail.setOnClickListener(new SelectClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        // This also covers items being null after setItems(null).
        if (items != null && items.size() != 0) {
            return items.size();
        }
        return 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclingImageView thumbnail, selectMark, placeholder;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = (RecyclingImageView) itemView.findViewById(ResIds.imgTheme);
            selectMark = (RecyclingImageView) itemView.findViewById(ResIds.imgThemeSelect);
            placeholder = (RecyclingImageView) itemView.findViewById(ResIds.imgPlaceholder);
            // Only the thumbnail and the placeholder over it are sized. The select mark keeps its
            // layout size.
            setThumbnailSize(thumbnail);
            setThumbnailSize(placeholder);
        }

        // Three thumbnails per row, height 1.6 times the width
        private void setThumbnailSize(View view) {
            float sideSpacing = DisplayUtils.dpToPx(16.0F);
            // For example, on a 1080px-wide screen where 16dp comes to 48px, each cell is (1080 -
            // 48) / 3 = 344px wide.
            int width = (int) ((DisplayUtils.getScreenWidth() - sideSpacing) / 3.0f);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            // That 344px width gives a height of 550px, because 550.4 is truncated.
            params.height = (int) ((double) width * 1.6d);
        }
    }
}
