/*
 * Composer view for a new post, with title and content fields, an image grid and a loading
 * overlay. It shows the signed-in user's avatar as a circle. The getters read the current text and
 * images, and they work only after inflation has wired up the children.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmelio.photopickerlib.image.UniversalImageView;

import app.account.AccountHelper;
import app.config.ResIds;
import app.club.pager.ImageGridAdapter;

import java.util.ArrayList;

public class PublishEditorView extends RelativeLayout {
    private TextView titleView;
    private GridView imageGrid;
    private ImageGridAdapter adapter;
    private UniversalImageView avatarView;
    private TextView contentView;
    private View loadingLayer;

    /**
     * Child fields are still null here. They are assigned in onFinishInflate, so setImages and the
     * getters may only be called after inflation.
     */
    public PublishEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(ArrayList<String> images) {
        // Passes the list to the grid adapter's addImages, which adds to the grid.
        adapter.addImages(images);
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public ArrayList<String> getImages() {
        return adapter.getImages();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageGrid = (GridView) findViewById(ResIds.postGridView);
        titleView = (TextView) findViewById(ResIds.postTitle);
        avatarView = (UniversalImageView) findViewById(ResIds.userAvatar);
        avatarView.setAsCircle(true);
        // The avatar URL comes from the stored auth info, which must include a user when this view
        // is inflated.
        avatarView.setImageUrl(AccountHelper.getAuthInfo(getContext()).user.avatar);
        contentView = (TextView) findViewById(ResIds.postContent);
        adapter = new ImageGridAdapter(getContext());
        imageGrid.setAdapter(adapter);
        loadingLayer = findViewById(ResIds.postLoadingLayer);
    }

    /**
     * Shows the overlay while true and removes it from layout with GONE while false.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            loadingLayer.setVisibility(View.VISIBLE);
        } else {
            loadingLayer.setVisibility(View.GONE);
        }
    }
}
