/*
 * Composer view for a repost, with content text, an image grid and a loading overlay. Its fields
 * are bound in onFinishInflate, and the image and text accessors read through them.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ResIds;
import app.club.pager.ImageGridAdapter;

import java.util.ArrayList;

public class RepostEditorView extends RelativeLayout {
    private GridView imageGrid;
    private ImageGridAdapter adapter;
    private TextView contentView;
    private View loadingLayer;

    /**
     * Children are not bound yet. The accessors need onFinishInflate to have run first, because
     * adapter and contentView are null until then.
     */
    public RepostEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(ArrayList<String> images) {
        adapter.addImages(images);
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public ArrayList<String> getImages() {
        return adapter.getImages();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageGrid = (GridView) findViewById(ResIds.postGridView);
        contentView = (TextView) findViewById(ResIds.postContent);
        adapter = new ImageGridAdapter(getContext());
        imageGrid.setAdapter(adapter);
        loadingLayer = findViewById(ResIds.postLoadingLayer);
    }

    /**
     * VISIBLE shows the overlay, and GONE removes it from layout entirely.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            loadingLayer.setVisibility(View.VISIBLE);
        } else {
            loadingLayer.setVisibility(View.GONE);
        }
    }
}
