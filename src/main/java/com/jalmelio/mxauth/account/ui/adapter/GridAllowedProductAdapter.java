/*
 * Feeds a grid of allowed products. setData stores the caller's list and notifies the grid, after
 * which getCount and getItem read from that list. getView inflates a cell or reuses a recycled
 * one, keeping its name text view and logo image view in a ViewHolder stored as the cell's tag.
 */
package com.jalmelio.mxauth.account.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.mxauth.account.entity.AllowedProduct;
import com.jalmelio.photopickerlib.image.UniversalImageView;

import java.util.List;

public class GridAllowedProductAdapter extends BaseAdapter {

	private List<AllowedProduct> mLists;

	private LayoutInflater mInflater;

	private Context mContext;

	public GridAllowedProductAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext=context;
	}

	@Override
	public int getCount() {
		// Returns zero while no list has been set or the list is empty, so the grid draws nothing
		// before setData is called.
		return mLists != null && mLists.size() > 0 ? mLists.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return mLists != null && mLists.size() > 0 ? mLists.get(i) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder ;
		// A null convertView means no recycled cell exists, so the cell is inflated and its holder
		// is attached; reused cells get the holder back from the tag.
		if(convertView==null){
			convertView= mInflater.inflate(LayoutRes.mx_account_grid_product_list,viewGroup,false);
			holder = new ViewHolder();
			holder.name=(TextView)convertView.findViewById(ResIds.tv_name);
			holder.logo=(UniversalImageView)convertView.findViewById(ResIds.iv_logo);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// A null entry only blanks the name; otherwise both the name and the logo URL come from
		// the product.
		if (mLists.get(i)== null) {
			holder.name.setText("");
		} else {
			holder.name.setText(mLists.get(i).name);
			holder.logo.setImageUrl(mLists.get(i).url);
		}
		return convertView;
	}

	/**
	 * Keeps a reference to the given list rather than a copy, then refreshes the grid.
	 */
	public void setData(List<AllowedProduct> lists) {
		mLists = lists;
		notifyDataSetChanged();
	}
	class ViewHolder {
		TextView name;
		UniversalImageView logo;
	}
}
