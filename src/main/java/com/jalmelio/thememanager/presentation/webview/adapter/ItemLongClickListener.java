/*
 * Long-click counterpart that reports the cell's item index to the adapter's listener and returns
 * true, consuming the press.
 */
package com.jalmelio.thememanager.presentation.webview.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
	final ThemeGridAdapter adapter;
	final int position;

	ItemLongClickListener(ThemeGridAdapter themegridadapter, int i) {
		super();
		adapter = themegridadapter;
		position = i;
	}

	@Override
	public boolean onLongClick(View view) {
		adapter.listener.onItemLongClick(position);
		return true;
	}
}
