/*
 * Feeds a grid list in which position 0 is a full-width header and each later position shows one
 * stored wallpaper, so positions are offset by one from the path list. Binding loads each
 * thumbnail from its file path, or from the built-in resource for an empty path, and stores the
 * position in the image's id. A click reads that id back, puts the matching path in the shared
 * holder and opens the detail screen.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.DrawableIds;
import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.thememanager.presentation.local.mywallpaper.WallPaperDetailActivity;
import com.jalmelio.thememanager.presentation.local.mywallpaper.WallpaperHolder;
import com.jalmelio.thememanager.presentation.local.mywallpaper.view.WallPaperHeadView;
import com.jalmelio.thememanager.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ItemViewHolder> implements View.OnClickListener {

    /**
     * TYPE_ITEM must equal the literal 1 checked in ItemViewHolder, since that check decides
     * whether the image view is looked up and sized.
     */
    public final int SPAN_COUNT = 3;
    public final int TYPE_ITEM = 1;
    public final int TYPE_HEADER = 2;
    private Context context;
    private View headView;
    /**
     * Returned by getSpanSize for the header, so with 3 the header spans a whole row while each
     * wallpaper takes one cell.
     */
    private int spanCount = 3;

    private ArrayList<String> wallpaperPaths;

    /**
     * Subtracted from adapter positions to index wallpaperPaths, so position 1 maps to path 0.
     */
    private int headerOffset = 1;

    public WallpaperAdapter(Context context) {
        this.context = context;
        // Inflated once and reused as the view for every header holder.
        this.headView = LayoutInflater.from(this.context).inflate(LayoutRes.tm_local_wallpaper_head_view, null);
        wallpaperPaths = new ArrayList<String>();
    }

    public void addWallpapers(List<String> paths) {
        // Appends without clearing, so a second call keeps the earlier paths as well.
        wallpaperPaths.addAll(paths);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still yields one item.
        return wallpaperPaths.size() + 1;
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType == TYPE_ITEM){
            view  = LayoutInflater.from(context).inflate(LayoutRes.tm_local_theme_list_item, null);
        }else{
            view = headView;
        }
        return new ItemViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        if(i == 0) {
            WallPaperHeadView headView = (WallPaperHeadView) holder.itemView;
        }else if(getItemViewType(i) == TYPE_ITEM){
            // Position 3, for example, reads path 2.
            String path = wallpaperPaths.get(i - headerOffset);
            // An empty path is the built-in wallpaper entry the loader can put first.
            if(path.equals("")) {
                holder.image.setImageUrl(DrawableIds.wallpaper + "", CacheConfig.LoadType.RESOURCE);
            }else {
                holder.image.setImageUrl(path, CacheConfig.LoadType.LOCAL);
            }
            // the view id carries the adapter position for onClick
            holder.image.setId(i);
            holder.image.setOnClickListener(this);
        }
    }

    @Override
    public int getItemViewType(int position){
        if(position == 0){
            return TYPE_HEADER;
        }else{
            return TYPE_ITEM;
        }

    }

    public int getSpanSize(int position){
        if(position == 0){
            return  spanCount;
        }else{
            return  1;
        }
    }

    @Override
    public void onClick(View v) {
        // The id was set to the adapter position during binding.
        int position = v.getId();
        // The detail screen reads this path from the holder in its onCreate.
        WallpaperHolder.getInstance().setData(wallpaperPaths.get(position - headerOffset));
        Intent intent = new Intent(context, WallPaperDetailActivity.class);
        context.startActivity(intent);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public RecyclingImageView image;
        ItemViewHolder(View itemView, int viewType) {
            super(itemView);
            if(viewType == 1) {
                image = (RecyclingImageView) itemView.findViewById(ResIds.imgTheme);
                float margins = DisplayUtils.dip2px(16.0F);
                android.view.ViewGroup.LayoutParams  params = image.getLayoutParams();
                // Three columns: if 16dp converts to 48 pixels on a 1080-pixel screen, the width
                // is (1080-48)/3 = 344 and the height is 344*1.72 = 591.68, truncated to 591.
                int width = (int)((DisplayUtils.getScreenWidth() - margins)/3f);
                params.width = width;
                params.height = (int)(width * 1.72);
            }
        }
    }

    public void removeItem(Object path) {
        // The Object parameter selects ArrayList.remove(Object), which removes the first equal
        // path rather than an index.
        wallpaperPaths.remove(path);
        notifyDataSetChanged();
    }
}
