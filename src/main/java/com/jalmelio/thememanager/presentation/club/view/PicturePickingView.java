/*
 * Panel for picking images for a post: a four-column vertical grid driven by a PublishImageAdapter
 * and a text line showing how many images are chosen and how many remain. The adapter exists only
 * after onFinishInflate, so setImages, getImages and updateRemind must be called after that. The
 * view consumes every touch it receives.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

import app.config.ResIds;
import app.club.pager.PublishImageAdapter;

import java.util.ArrayList;

/**
 * 用户选择帖子图片界面
 */

public class PicturePickingView extends LinearLayout {

	RecyclerView recyclerView;
	PublishImageAdapter adapter;
	TextView remindText;

	public PicturePickingView(Context context) {
		super(context);
	}

	/**
	 * Adds the given images to those already in the adapter rather than replacing them, then
	 * refreshes the count line.
	 */
	public void setImages(ArrayList<String> images) {
		adapter.addImages(images);
		updateRemind(adapter.getImages().size());
	}

	public ArrayList<String> getImages() {
		return adapter.getImages();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		recyclerView = (RecyclerView) findViewById(ResIds.rv_picture_picking_list_view);
		remindText = (TextView) findViewById(ResIds.tv_picture_picking_remind);

		adapter = new PublishImageAdapter(getContext());
		LinearLayoutManager layoutManager = new NpaGridLayoutManager(getContext(), 4);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	public PicturePickingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void updateRemind(int imageCount) {
		// Remaining slots are the adapter's maximum minus the count: with a maximum of 9 and 3
		// chosen, the line reports 3 chosen and 6 left.
		remindText.setText("已选" + imageCount + "张，还剩" + (adapter.getMaxCount() - imageCount) + "张可选");
	}

	public void reset() {
		// The null check makes reset harmless before inflation has created the adapter.
		if (adapter != null) {
			adapter.clearImages();
			updateRemind(0);
		}
	}

	/**
	 * Returning true claims every touch that reaches this panel, so it does not fall through to
	 * views behind it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
