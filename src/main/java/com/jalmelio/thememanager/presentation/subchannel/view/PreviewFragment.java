/*
 * Fragment showing one image preview. newInstance stores the image data and full-screen flag as
 * arguments, onCreate reads them back, and onCreateView inflates the layout and starts loading:
 * images with format "gif" go to srcImage through showGif, others to image, with paths starting
 * with "/" loaded as local files. saveImage hands only http or https images to ImageSaver.
 */
package com.jalmelio.thememanager.presentation.subchannel.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.thememanager.presentation.subchannel.view.preview.JalmelioPrevView;
import com.jalmelio.thememanager.utils.ImageSaver;

public class PreviewFragment extends Fragment {
	JalmelioPrevView image;
	JalmelioPrevView srcImage;
	UniversalImagePOJO pojo;
	private boolean fullScreen;

	public static PreviewFragment newInstance(UniversalImagePOJO pojo,
			boolean fullScreen) {
		PreviewFragment fragment = new PreviewFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("pojo", pojo);
		bundle.putBoolean("isFull", fullScreen);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			pojo = (UniversalImagePOJO) getArguments().getParcelable("pojo");
			fullScreen = getArguments().getBoolean("isFull");
		}

	}

	public void saveImage() {
		if (isLocalImage()) {
			Toast.makeText(getActivity(), "本地图片 不需要保存", Toast.LENGTH_SHORT).show();
			return;
		}
		if (srcImage != null && pojo != null) {
			// The source address is preferred when srcImage exists, falling back to url when
			// source is empty.
			ImageSaver.saveImage(!TextUtils.isEmpty(pojo.source) ? pojo.source : pojo.url,
					getActivity(), pojo.format);
		} else if (image != null && pojo != null) {
			ImageSaver.saveImage(pojo.url, getActivity(), pojo.format);
		}
	}

	/**
	 * A missing pojo counts as local, so saveImage then only shows the toast.
	 */
	public boolean isLocalImage() {
		if (pojo != null) {
			return isLocalUrl();
		}
		return true;
	}

	public boolean isLocalUrl() {
		return !(URLUtil.isHttpUrl(pojo.url) || URLUtil.isHttpsUrl(pojo.url));
	}

	/**
	 * Does nothing when the layout has no ResIds.image_src view.
	 */
	public void showGif() {
		if (srcImage != null) {
			srcImage.setVisibility(View.VISIBLE);
			srcImage.setImageSacleType(ImageView.ScaleType.FIT_CENTER); // ScaleType.FIT_CENTER
			srcImage.setTapClose(true);
			srcImage.setShowLoading(true);
			srcImage
					.setOnLoadingListener(new FragmentLoadingListener(this));
			srcImage.setGifAutoPlay(true);
			if (!TextUtils.isEmpty(pojo.source))
				srcImage.setImageUrl(pojo.source);
			else
				srcImage.setImageUrl(pojo.url);

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.tm_channel_preview_fragment, null);

		srcImage = (JalmelioPrevView) view.findViewById(ResIds.image_src);

		image = (JalmelioPrevView) view.findViewById(ResIds.image);

		// FIT_XY stretches the image to fill the view, FIT_CENTER keeps its aspect ratio.
		if (fullScreen) {
			image.setImageSacleType(ImageView.ScaleType.FIT_XY);
		} else {
			image.setImageSacleType(ImageView.ScaleType.FIT_CENTER);
		}
		image.setTapClose(true);
		// Only the exact lowercase "gif" takes this branch; "GIF" goes to the other branch and
		// loads into image.
		if (!TextUtils.isEmpty(pojo.format)
				&& "gif".equals(pojo.format) ) {
			showGif();
		} else {
			image.setGifAutoPlay(true);
			if (pojo.url.startsWith("/")) {
				image.setImageUrl(pojo.url,CacheConfig.LoadType.LOCAL);
			} else {
				image.setImageUrl(pojo.url);
			}
		}
		return view;
	}
}
