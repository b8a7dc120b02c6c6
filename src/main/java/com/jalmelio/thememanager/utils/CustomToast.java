/*
 * Shows a long-duration toast whose view is inflated from a custom layout, with the message placed
 * in that layout's text view.
 */
package com.jalmelio.thememanager.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.config.LayoutRes;
import app.config.ResIds;

public class CustomToast {
	public static void showToast(Context appContext, String msg) {
		LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the view is not attached to any container; the Toast
		// window hosts it instead.
		View view = inflater.inflate(LayoutRes.tm_simple_custom_toast_layout, null);

		TextView tv_msg = (TextView) view.findViewById(ResIds.tv_toast);
		tv_msg.setText(msg);

		// A Toast must be created on a thread that has a Looper, normally the main thread.
		Toast toast = new Toast(appContext);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		toast.show();
	}

}
