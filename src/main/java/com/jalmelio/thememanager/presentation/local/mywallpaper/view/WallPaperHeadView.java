/*
 * Header bar of the local wallpaper screen with two child button layouts. Once inflation finishes,
 * both are looked up by id and use this view as their click listener. A click is routed by view id
 * to WallpaperStorage.openAliveWallpapers or openNativeWallpapers, using the context stored at
 * construction.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.config.ResIds;
import app.theme.store.WallpaperStorage;

public class WallPaperHeadView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private LinearLayout aliveButton, nativeButton;

    public WallPaperHeadView(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (ResIds.local_alive == v.getId())
            WallpaperStorage.openAliveWallpapers(context);
        else if (ResIds.local_native == v.getId())
            WallpaperStorage.openNativeWallpapers(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        aliveButton = (LinearLayout) findViewById(ResIds.local_alive);
        nativeButton = (LinearLayout) findViewById(ResIds.local_native);

        // findViewById returns null when the layout lacks either id, so these calls require both
        // children to be present.
        nativeButton.setOnClickListener(this);
        aliveButton.setOnClickListener(this);
    }

}
