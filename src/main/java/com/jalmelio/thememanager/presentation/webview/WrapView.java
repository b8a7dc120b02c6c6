/*
 * A LinearLayout that looks up its WebView child once inflation finishes, then logs the measured
 * width and height on each measure pass before handing measurement to LinearLayout unchanged.
 */
package com.jalmelio.thememanager.presentation.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.config.ResIds;

public class WrapView extends LinearLayout {
	private WebView webView;

	public WrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Children exist only once inflation completes, so the lookup waits until here; until then
		// webView stays null and the second log in onMeasure is skipped.
		webView = (WebView) findViewById(ResIds.webview);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		Log.d("TMP", String.format("onMeasure w %d h %d ", width, height));

		if (webView != null) {
			int pheight = MeasureSpec.getSize(heightMeasureSpec);

			Log.d("TMP", String.format("onMeasure %d", pheight));
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
