/*
 * Shows the list of stored wallpapers. Once the activity exists, it creates a handler and posts a
 * starter that runs the load task on a new thread; the handler later fills the list view with the
 * loaded paths. On resume it also takes a path left pending in the shared holder, passes it to the
 * list view and then clears the holder.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.local.LocalTabFragment;
import com.jalmelio.thememanager.presentation.local.mywallpaper.view.WallPaperListView;

import java.util.List;

public class LocalWallpaperFragment extends LocalTabFragment {
    /**
     * Set in onCreateView, which runs before onActivityCreated, so it exists before any load can
     * start.
     */
    WallPaperListView wallList;
    public List<String> wallpapers;
    Handler handler;
    Runnable loadTask = new WallpaperLoadTask(this);

    @Override
    public void onResume() {
        super.onResume();
        // Pending is set by the detail screen after a delete confirmation, and data then still
        // holds the path the adapter stored before opening that screen.
        if(WallpaperHolder.getInstance().isPending()) {
            updateList(WallpaperHolder.getInstance().getData());
            // Clearing both fields makes a pending entry get handled only once.
            WallpaperHolder.getInstance().setData(null);
            WallpaperHolder.getInstance().setPending(false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.tm_local_fragment_mywallpaper, container, false);
        wallList = (WallPaperListView) root.findViewById(ResIds.wall_list);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here on the main thread, so messages sent from the load thread are handled on
        // the main thread.
        handler = new WallpaperListHandler(this);
        handler.post(new LoaderStarter(this));
    }

    public void updateList(Object path) {
        wallList.addItem(path);
    }
}
