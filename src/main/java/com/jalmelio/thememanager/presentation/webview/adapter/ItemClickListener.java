/*
 * Click handler for one grid cell; it reports the cell's item index, fixed at creation, to the
 * adapter's listener.
 */
package com.jalmelio.thememanager.presentation.webview.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final ThemeGridAdapter adapter;
	final int position;

	ItemClickListener(ThemeGridAdapter themegridadapter, int i) {
		super();
		adapter = themegridadapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onItemClick(position);
	}
}
