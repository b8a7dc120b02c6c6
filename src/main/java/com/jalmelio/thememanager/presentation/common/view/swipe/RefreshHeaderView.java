/*
 * Header row shown above RefreshLayout's content, holding an arrow image, a progress bar and a
 * status line. Its child views and rotation animation are looked up in onFinishInflate, so it must
 * be inflated from a layout with those ids before any show method runs. The state methods then
 * switch which of image and progress bar is visible and which text is shown. RefreshLayout calls
 * showRelease and showPullDown as the pull crosses the trigger height, showRefreshing when a
 * refresh starts, and reset or showMessage when it ends.
 */
package com.jalmelio.thememanager.presentation.common.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.config.AnimResources;
import app.config.ResIds;

public class RefreshHeaderView extends LinearLayout {

    private ImageView imageView;
    private ProgressBar progressBar;
    private TextView statusText;
    private RotateAnimation rotateAnimation;
    private String pullText = "\u4e0b\u62c9\u5237\u65b0";
    private String releaseText = "\u677e\u5f00\u5237\u65b0";
    private String refreshingText = "\u6b63\u5728\u5237\u65b0";

    /**
     * Kept for loading the rotation animation in onFinishInflate.
     */
    private Context context;

	public RefreshHeaderView(Context context) {
		this(context, null);
	}

	public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
		this.context = context;
	}

    public void showPullDown() {
        imageView.clearAnimation();
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        statusText.setText(pullText);
    }
    
    /**
     * Hides both the image and the progress bar so only the given text shows; any exception thrown
     * while updating the views is caught and ignored.
     */
    public void showMessage(String msg) {
    	try {
            imageView.clearAnimation();
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            statusText.setText(msg);
		} catch (Exception e) {
		}
	}

    public void showRelease() {
        imageView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        statusText.setText(releaseText);
        // Clearing first restarts the rotation from its beginning each time the pull crosses the
        // trigger height.
        imageView.clearAnimation();
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Unlike showPullDown, this does not clear an animation running on the image.
     */
    public void reset() {
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        statusText.setText(pullText);
    }

    public void showRefreshing() {
        imageView.clearAnimation();
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText(refreshingText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imageView = (ImageView) findViewById(ResIds.imageView);
        progressBar = (ProgressBar) findViewById(ResIds.progressBar);
        statusText = (TextView) findViewById(ResIds.statusText);

        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                context, AnimResources.tm_common_refresh_rotating_anim);
        // Makes the rotation advance at a constant rate.
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // Puts the header in the pull-down state as soon as its views exist.
        reset();
    }
}
