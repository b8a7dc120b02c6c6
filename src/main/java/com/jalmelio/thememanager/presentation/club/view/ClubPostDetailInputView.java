/*
 * Comment input bar for a club post: an image button that asks the hosting ClubPostDetailActivity
 * to toggle its picker, a text field, and a submit control. Submitting gathers the activity's
 * chosen images, uploads text and images against targetId, and clears the field. setData must give
 * the target id before a send.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmelio.thememanager.presentation.club.activities.ClubPostDetailActivity;

import app.config.ResIds;
import app.theme.api.UserApi;

import java.util.ArrayList;

public class ClubPostDetailInputView extends LinearLayout implements View.OnClickListener {
	private RedmarkImageView imageButton;
	private AppCompatEditText inputText;
	TextView submitView;
	/**
	 * Id the comment is posted against; set only through setData.
	 */
	private String targetId;

	Context context;

	public ClubPostDetailInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	@Override
	public void onClick(View view) {
		// The image button and the image fetch only work when the view sits directly in a
		// ClubPostDetailActivity; in any other context both do nothing.
		if (view == imageButton) {
			if(getContext() instanceof ClubPostDetailActivity) {
				((ClubPostDetailActivity)getContext()).togglePicker();
			}
		}
		if (view == submitView) {
			String content = inputText.getText().toString();
			// Empty text shows a short Chinese toast and sends nothing; non-empty text is sent,
			// then the field is cleared right away without waiting for the upload result.
			if (!TextUtils.isEmpty(content)) {
				ArrayList<String> images = null;
				if(getContext() instanceof ClubPostDetailActivity) {
					images = ((ClubPostDetailActivity)getContext()).getImages();
				}
				sendComment(content, images);
				inputText.setText("");
			} else {
				Toast.makeText(getContext(), "内容不能为空噢", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageButton = (RedmarkImageView) findViewById(ResIds.editorImageBtn);
		inputText = (AppCompatEditText) findViewById(ResIds.editorTextInput);
		submitView = (TextView) findViewById(ResIds.editorSubmit);
		imageButton.setOnClickListener(this);
		submitView.setOnClickListener(this);
		inputText.addTextChangedListener(new InputTextWatcher(this));
	}

	public void setData(String targetId) {
		this.targetId = targetId;
	}

	/**
	 * A count of zero or below hides the badge on the image button; any positive count shows it
	 * with that number.
	 */
	public void setImageCount(int count) {
		if (count <= 0) {
			imageButton.setMark(false, 0);
		} else {
			imageButton.setMark(true, count);
		}
	}

	/**
	 * Runs the same path as tapping submit, so the empty check and clearing still apply.
	 */
	public void submit() {
		onClick(submitView);
	}

	private void sendComment(String comment, ArrayList<String> images) {
		// A missing image list becomes an empty list, so the upload always receives a list; the
		// result goes to a subscriber that is given this view.
		if (images == null) {
			images = new ArrayList<>();
		}
		UserApi.uploadContentWithImages(targetId, comment, images).subscribe(new CommentPostSubscriber(this));
	}

}
