/*
 * List adapter for image folders. Three parallel lists, indexed by position, hold each folder's
 * path, its image paths and its picture count. Each row shows the folder's last path segment, the
 * count with a suffix, and the first image as a cover loaded from local storage. Row views are
 * reused through a FolderViewHolder kept in the view's tag.
 */
package com.jalmelio.thememanager.presentation.webview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

import java.util.List;

public class FolderAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private List<String> folderPaths;
	private List<List<String>> imageLists;
	private List<String> pictureCounts;

	/**
	 * The three lists must have the same length and every image list must be non-empty; getCount
	 * counts folders only, while getView indexes the other lists and reads the first image at the
	 * same position.
	 */
	public FolderAdapter(Context context, List<String> folders, List<List<String>> imageLists, List<String> counts) {
		this.folderPaths = folders;
		this.imageLists = imageLists;
		this.pictureCounts = counts;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return folderPaths.size();
	}

	@Override
	public Object getItem(int position) {
		return folderPaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(LayoutRes.tm_webview_gallery_folder_item, null);

			holder = new FolderViewHolder();
			holder.coverView = (RecyclingImageView) convertView.findViewById(ResIds.t_gallery_folder_picture);
			holder.nameView = (TextView) convertView.findViewById(ResIds.t_gallery_folder_name);
			holder.detailButton = (RecyclingImageView) convertView.findViewById(ResIds.t_gallery_detail_btn);
			holder.countView = (TextView) convertView.findViewById(ResIds.t_gallery_folder_picture_size);

			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
		}

		// 解析文件夹路径
		String folderPath = folderPaths.get(position);
		// Keeps the text after the last "/", so "/sdcard/DCIM/Camera" gives "Camera"; a path
		// without a slash gives the whole string, since lastIndexOf returns -1.
		String folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1);
		holder.nameView.setText(folderName);

		// 图片数量，显示为字符串
		String count = pictureCounts.get(position) + "张";
		holder.countView.setText(count);

		// 图片列表
		List<String> pictures = imageLists.get(position);
		holder.coverView.setImageUrl(pictures.get(0), CacheConfig.LoadType.LOCAL);

		return convertView;
	}

	/**
	 * Child views of one folder row, found once when the row is inflated.
	 */
	public class FolderViewHolder {
		RecyclingImageView coverView;
		TextView nameView;
		RecyclingImageView detailButton;
		TextView countView;
	}
}
