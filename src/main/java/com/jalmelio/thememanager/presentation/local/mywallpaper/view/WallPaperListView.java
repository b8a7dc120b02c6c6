/*
 * Wallpaper grid that wires itself up in onFinishInflate. It creates the WallpaperAdapter, then a
 * grid layout manager whose column count and per-position span both come from that adapter, then a
 * spacing decoration and a scroll listener. Callers feed paths through setData, which hands them
 * to the adapter, so setData may only run after inflation has finished.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.photopicker.GridSpacingItemDecoration;
import com.jalmelio.thememanager.presentation.local.mywallpaper.adapter.WallpaperAdapter;
import com.jalmelio.thememanager.utils.DisplayUtils;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

import java.util.List;

public class WallPaperListView extends RecyclerView {
    private Context context;
    WallpaperAdapter adapter;

    public WallPaperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        addOnScrollListener(new WallPaperScrollListener(this));

        // The adapter is created and stored before the layout manager because both getSpanCount
        // here and WallPaperSpanSizeLookup read it.
        adapter = new WallpaperAdapter(context);
        setAdapter(adapter);

        GridLayoutManager manager = new NpaGridLayoutManager(context, adapter.getSpanCount());
        manager.setSpanSizeLookup(new WallPaperSpanSizeLookup(this));

        setLayoutManager(manager);

        addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dpToPx(6f), true));

    }

    public void setData(List<String> cards){
        adapter.addWallpapers(cards);
    }

    public void addItem(Object paths){
        adapter.removeItem(paths);
    }

}
