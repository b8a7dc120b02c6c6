/*
 * Grid adapter that lays image paths out four per list row: row p shows items 4p to 4p+3 in square
 * cells sized from the screen width. Unused cells in the last row are hidden and lose their
 * listeners, and the other cells get click and long-click handlers that report the flat item index
 * to an ItemActionListener. Holders are kept as view tags and reused with recycled rows.
 */
package com.jalmelio.thememanager.presentation.webview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.thememanager.utils.DisplayUtils;

import java.util.List;

public class ThemeGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	/**
	 * setItems replaces this list without notifying the list view, so callers must call
	 * notifyDataSetChanged themselves.
	 */
	private List<String> items;

	private int rowCount;
	/**
	 * Holds the holder of whichever row getView is binding; each call overwrites it.
	 */
	private GridViewHolder holder;
	/**
	 * Package-private so that ItemClickListener and ItemLongClickListener can call it.
	 */
	ItemActionListener listener;

	private Context context;

	public ThemeGridAdapter(Context context, List<String> paths, ItemActionListener listener) {
		this.items = paths;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.context = context;
	}

	@Override
	public int getCount() {
		// four pictures per row
		rowCount = items.size();
		// Rounds up: 9 items give 9/4 = 2, plus 1, which is 3 rows; 8 items give exactly 2; 0
		// items give 0.
		if (rowCount % 4 == 0) {
			rowCount = rowCount / 4;
		} else {
			rowCount = rowCount / 4 + 1;
		}
		return rowCount;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.tm_webview_gallery_item_pic, null);

			holder.pictureOne = (RecyclingImageView) convertView.findViewById(ResIds.t_normal_theme_one);
			holder.pictureTwo = (RecyclingImageView) convertView.findViewById(ResIds.t_normal_theme_two);
			holder.pictureThree = (RecyclingImageView) convertView.findViewById(ResIds.t_normal_theme_three);
			holder.pictureFour = (RecyclingImageView) convertView.findViewById(ResIds.t_normal_theme_four);
			// Cells two to four have their visibility reset on every bind below; pictureOne keeps
			// its inflated visibility.
			holder.pictureFour.setVisibility(View.VISIBLE);

			holder.rowOne = (RelativeLayout) convertView.findViewById(ResIds.t_normal_relative_one);
			holder.rowTwo = (RelativeLayout) convertView.findViewById(ResIds.t_normal_relative_two);
			holder.rowThree = (RelativeLayout) convertView.findViewById(ResIds.t_normal_relative_three);
			holder.rowFour = (RelativeLayout) convertView.findViewById(ResIds.t_normal_relative_four);

			// Four cells share the screen width minus five 6dp gaps; for example width 1080 at
			// density 3 gives (1080 - 18 * 5) / 4 = 990 / 4 = 247 px per side.
			int childSize = (int) (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(6.0F) * 5.0F) / 4;

			ViewGroup.LayoutParams one = holder.rowOne.getLayoutParams();
			one.width = childSize;
			one.height = childSize;

			ViewGroup.LayoutParams two = holder.rowTwo.getLayoutParams();
			two.width = childSize;
			two.height = childSize;

			ViewGroup.LayoutParams three = holder.rowThree.getLayoutParams();
			three.width = childSize;
			three.height = childSize;

			ViewGroup.LayoutParams four = holder.rowFour.getLayoutParams();
			four.width = childSize;
			four.height = childSize;

			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		if (holder != null) {
			// Index of this row's first item, so row 2 starts at item 8.
			int viewType = position * 4;
			// The branches count how many items remain from this row's start. For example, 10
			// items in row 2: 8+3 and 8+2 both exceed 9, but 8+1 does not, so two cells show.
			if (viewType + 3 <= (items.size() - 1)) {
				holder.pictureTwo.setVisibility(View.VISIBLE);
				holder.pictureThree.setVisibility(View.VISIBLE);
				holder.pictureFour.setVisibility(View.VISIBLE);

				holder.pictureOne.setImageUrl(items.get(viewType), CacheConfig.LoadType.LOCAL);
				holder.pictureTwo.setImageUrl(items.get(viewType + 1), CacheConfig.LoadType.LOCAL);
				holder.pictureThree.setImageUrl(items.get(viewType + 2), CacheConfig.LoadType.LOCAL);
				holder.pictureFour.setImageUrl(items.get(viewType + 3), CacheConfig.LoadType.LOCAL);

				bindClickListeners(holder.rowOne, viewType);
				bindClickListeners(holder.rowTwo, viewType + 1);
				bindClickListeners(holder.rowThree, viewType + 2);
				bindClickListeners(holder.rowFour, viewType + 3);

			} else if ((viewType + 2) <= (items.size() - 1)) {
				holder.pictureTwo.setVisibility(View.VISIBLE);
				holder.pictureThree.setVisibility(View.VISIBLE);
				holder.pictureFour.setVisibility(View.GONE);

				holder.pictureOne.setImageUrl(items.get(viewType), CacheConfig.LoadType.LOCAL);
				holder.pictureTwo.setImageUrl(items.get(viewType + 1), CacheConfig.LoadType.LOCAL);
				holder.pictureThree.setImageUrl(items.get(viewType + 2), CacheConfig.LoadType.LOCAL);

				bindClickListeners(holder.rowOne, viewType);
				bindClickListeners(holder.rowTwo, viewType + 1);
				bindClickListeners(holder.rowThree, viewType + 2);
				// Empty cells lose their listeners, because a recycled row would otherwise keep
				// handlers carrying another row's indexes.
				holder.rowFour.setOnClickListener(null);
				holder.rowFour.setOnLongClickListener(null);

			} else if ((viewType + 1) <= (items.size() - 1)) {
				bindClickListeners(holder.rowOne, viewType);
				bindClickListeners(holder.rowTwo, viewType + 1);

				holder.pictureTwo.setVisibility(View.VISIBLE);
				holder.pictureThree.setVisibility(View.GONE);
				holder.pictureFour.setVisibility(View.GONE);

				holder.pictureOne.setImageUrl(items.get(viewType), CacheConfig.LoadType.LOCAL);
				holder.pictureTwo.setImageUrl(items.get(viewType + 1), CacheConfig.LoadType.LOCAL);

				holder.rowFour.setOnClickListener(null);
				holder.rowThree.setOnClickListener(null);
				holder.rowFour.setOnLongClickListener(null);
				holder.rowThree.setOnLongClickListener(null);

			} else if ((viewType) <= (items.size() - 1)) {
				bindClickListeners(holder.rowOne, viewType);

				holder.pictureTwo.setVisibility(View.GONE);
				holder.pictureThree.setVisibility(View.GONE);
				holder.pictureFour.setVisibility(View.GONE);

				holder.rowFour.setOnClickListener(null);
				holder.rowThree.setOnClickListener(null);
				holder.rowTwo.setOnClickListener(null);
				holder.rowFour.setOnLongClickListener(null);
				holder.rowThree.setOnLongClickListener(null);
				holder.rowTwo.setOnLongClickListener(null);

				holder.pictureOne.setImageUrl(items.get(viewType), CacheConfig.LoadType.LOCAL);
			}
		}

		return convertView;
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	/**
	 * Receives flat item indexes, not list-row positions.
	 */
	public interface ItemActionListener {
		void onItemClick(int position);

		void onItemLongClick(int position);
	}

	/**
	 * New listeners are created on every bind, so each cell reports the index of the data it shows
	 * now.
	 */
	private void bindClickListeners(View view, int position) {
		view.setOnClickListener(new ItemClickListener(this, position));
		view.setOnLongClickListener(new ItemLongClickListener(this, position));
	}

	/**
	 * Cells run left to right; the "row" fields are the cell containers that get sized and
	 * clicked, and the "picture" fields are the images inside them.
	 */
	class GridViewHolder {
		RecyclingImageView pictureOne;
		RecyclingImageView pictureTwo;
		RecyclingImageView pictureThree;
		RecyclingImageView pictureFour;

		RelativeLayout rowOne;
		RelativeLayout rowTwo;
		RelativeLayout rowThree;
		RelativeLayout rowFour;
	}
}
