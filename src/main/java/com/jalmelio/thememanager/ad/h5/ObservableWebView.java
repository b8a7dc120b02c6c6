/*
 * A WebView that reports each scroll change as a delta to an optional callback, which
 * ScrollExposeListener uses to trigger ad exposure. Three of its constructors also turn on a
 * hardware layer, and every constructor runs init. On API 14 to 18, init reaches through private
 * WebView fields to the device motion service. A missing field or method there throws inside init
 * and is only printed, so the view stays usable without the change.
 */
package com.jalmelio.thememanager.ad.h5;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ObservableWebView extends WebView {

	/**
	 * Receives the horizontal and vertical change since the previous scroll position.
	 */
	public interface OnScrollChangedCallback {
		public void onScrolled(int dx, int dy);
	}

	private OnScrollChangedCallback scrollCallback;

	public ObservableWebView(Context context) {
		super(context);init();
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	public ObservableWebView(final Context context,
							 final AttributeSet attrs) {
		super(context, attrs);init();
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	public ObservableWebView(final Context context, final AttributeSet attrs,
							 final int defStyle) {
		super(context, attrs, defStyle);init();
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	// On API 14-18, replace the device motion service's handler and update runnable via reflection.
	private void init()
	{
		// The outer check is already implied by the inner 14 to 18 range.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if ((14 <= Build.VERSION.SDK_INT) && (Build.VERSION.SDK_INT <= 18)){
				try {
					// Walks WebView.mProvider, then its mWebViewCore, then the result of
					// getDeviceMotionService; getDeclared lookups find only members declared on
					// that exact class.
					Class clazz=WebView.class;
					Field field=clazz.getDeclaredField("mProvider");
					field.setAccessible(true);
					Object mProvider=field.get(this);


					Class<?> clazz2 = mProvider.getClass();
					Field field2=clazz2.getDeclaredField("mWebViewCore");
					field2.setAccessible(true);
					Object mWebViewCore=field2.get(mProvider);

					Class<?> clazz3 = mWebViewCore.getClass();
					Method method = clazz3.getDeclaredMethod("getDeviceMotionService", new Class[0]);
					method.setAccessible(true);
					Object mDeviceMotionService=method.invoke(mWebViewCore, new Object[0]);


					Class<?> clazz4 = mDeviceMotionService.getClass();
					Field field4=clazz4.getDeclaredField("mHandler");
					field4.setAccessible(true);
					// new Handler() binds to the Looper of the thread running the constructor.
					field4.set(mDeviceMotionService,new Handler());


					Class<?> clazz5 = mDeviceMotionService.getClass();
					Field field5=clazz5.getDeclaredField("mUpdateRunnable");
					field5.setAccessible(true);
					// The service's update task becomes a WebViewRunnable holding this view.
					field5.set(mDeviceMotionService, new WebViewRunnable(ObservableWebView.this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public OnScrollChangedCallback getOnScrollChangedCallback() {
		return scrollCallback;
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl,
								   final int oldt) {
		// Base scroll handling runs before the callback.
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollCallback != null){
			// For example, a scroll from top 100 to top 250 with no horizontal move reports dx 0
			// and dy 150.
			scrollCallback.onScrolled(l - oldl, t - oldt);
		}
	}

	public void setOnScrollChangedCallback(
			final OnScrollChangedCallback onScrollChangedCallback) {
		this.scrollCallback = onScrollChangedCallback;
	}

	/**
	 * This constructor and the next one run init but do not set the hardware layer.
	 */
	public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
		super(context, attrs, defStyleAttr, privateBrowsing);
		init();

	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}
}
