/*
 * Loading listener that PreviewFragment.showGif attaches to its source image view, holding a
 * reference to that fragment.
 */
package com.jalmelio.thememanager.presentation.subchannel.view;

import com.jalmelio.thememanager.presentation.subchannel.view.preview.zoom.OnLoadingListener;

class FragmentLoadingListener implements OnLoadingListener{
	final PreviewFragment fragment;

	FragmentLoadingListener(PreviewFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
}
