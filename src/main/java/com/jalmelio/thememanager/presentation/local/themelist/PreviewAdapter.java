/*
 * Shows theme preview drawables in a RecyclerView, with each image sized from the screen height in
 * its view holder. setPreviews either adopts the given list or, when that list is null or empty,
 * adds three copies of a corner-layer placeholder drawable. A lone preview is centered
 * horizontally, and each non-null image gets a PreviewClickListener.
 */
package com.jalmelio.thememanager.presentation.local.themelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.config.DrawableIds;
import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.utils.DisplayUtils;

import java.util.ArrayList;

public class PreviewAdapter
		extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {
	private Context context;
	private ArrayList<Drawable> previews = new ArrayList<>();

	public PreviewAdapter(Context mContext) {
		context = mContext;
		this.notifyDataSetChanged();
	}

	public void setPreviews(ArrayList<Drawable> previewList) {
		if (previewList==null||previewList.size()==0){
			// The placeholders are appended to the current list, not to a fresh one.
			previews.add(context.getResources().getDrawable(DrawableIds.tm_theme_image_corner_layer));
			previews.add(context.getResources().getDrawable(DrawableIds.tm_theme_image_corner_layer));
			previews.add(context.getResources().getDrawable(DrawableIds.tm_theme_image_corner_layer));
		}else{
			// The given list is kept by reference.
			previews = previewList;
		}

		this.notifyDataSetChanged();
	}

	@Override
	public PreviewAdapter.PreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View layout = LayoutInflater.from(context).inflate(
				LayoutRes.tm_theme_detail_them_preview_item, viewGroup, false
		);
		return new PreviewAdapter.PreviewViewHolder(layout);
	}

	@Override
	public int getItemViewType(int position) {

		return super.getItemViewType(position);

	}

	@Override
	public void onBindViewHolder(final PreviewViewHolder previewViewHolder, final int position) {

		// Null entries are left unbound.
		if (previews.get(position)!=null){
			// With a single preview, the container spans the row width and centers the image
			// horizontally.
			if (previews.size()==1){
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				previewViewHolder.container.setLayoutParams(params);
			}
			previewViewHolder.image.setImageDrawable(previews.get(position));
			previewViewHolder.image.setOnClickListener(new PreviewClickListener(this));
		}
	}

	@Override
	public int getItemCount() {
		return previews == null ? 0 : previews.size();
	}

	public static class PreviewViewHolder extends RecyclerView.ViewHolder {

		public UniversalImageView image;
		public LinearLayout container;

		PreviewViewHolder(View itemView) {
			super(itemView);

			image = (UniversalImageView) itemView.findViewById(ResIds.iv_pic);
			container = (LinearLayout) itemView.findViewById(ResIds.parentView);

			adjustImageSize();
		}

		public void adjustImageSize() {
			// Image height is the screen height minus a multiple of 200dp, and width is height /
			// 1.68. On API 14+, a 1920px-high screen at 3px per dp that matches neither special
			// size gives 1920 − 600 = 1320 high and 1320 / 1.68 = 785 wide.
			int screenHeight = DisplayUtils.getScreenHeight();
			int screenWidth = DisplayUtils.getScreenWidth();
			float decrease = DisplayUtils.dpToPx(200);
			int imageHeight = 0;

			// Below API 14 a smaller multiple of 0.8 is subtracted. At API 14 and above, two exact
			// screen sizes take the larger multiples of 1.3 and 1.24.
			if (Build.VERSION.SDK_INT>= 14){
				if(screenHeight == 1800){
					imageHeight = (int) (screenHeight- (decrease * 1.3));
				} else if (screenWidth == 1152) {
					imageHeight = (int) (screenHeight -(decrease * 1.24));
				} else {
					imageHeight = (int) (screenHeight -(decrease * 1));
				}
			}else{
				imageHeight = (int) (screenHeight-(decrease *0.8));
			}

			ViewGroup.LayoutParams params = image.getLayoutParams();
			params.width = (int) (imageHeight/1.68);
			params.height = imageHeight;
		}
	}

}
