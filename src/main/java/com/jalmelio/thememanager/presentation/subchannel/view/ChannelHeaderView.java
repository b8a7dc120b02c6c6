/*
 * Shows a channel header made of a cover image, a circular author avatar and a description, filled
 * from a ChannelHeaderPOJO by bind. The child views are looked up in onFinishInflate, so bind only
 * works after inflation has finished. Clicks on the cover and the avatar are forwarded to the
 * ActionHandler through HeaderCardClickListener and HeaderAuthorClickListener.
 */
package com.jalmelio.thememanager.presentation.subchannel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ResIds;
import app.theme.callback.ActionHandler;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.subchannel.pojo.ChannelHeaderPOJO;

/**
 * 频道PageHeader View
 *
 **/
public class ChannelHeaderView extends RelativeLayout {

	private UniversalImageView coverImage;
	private UniversalImageView avatarImage;
	private Context context;
	private TextView descText;
	  
	public ChannelHeaderView(Context context) {
		this(context, null);
	}

	/**
	 * 一对一绑定数据
	 * 
	 * @param data
	 * @param handler
	 */
	public void bind(ChannelHeaderPOJO data, ActionHandler handler) {
		// Null data hides the whole header; it shows again only when a later bind gets data and
		// runs through to the end.
		if (data == null) {
			this.setVisibility(View.GONE);
			return;
		}
            
		coverImage.setData(data.cover);
		avatarImage.setAsCircle(true);
		avatarImage.setImageUrl(data.author.avatar);
		descText.setText("                  "+data.desc);

		// Listeners are only attached when a target is available. A listener set by an earlier
		// bind is cleared otherwise.
		if (data.isTargetAvailable()) {
			coverImage.setOnClickListener(new HeaderCardClickListener(this, handler, data));
		} else {
			coverImage.setOnClickListener(null);
		}
		
		if (data.author.isTargetAvailable()) {
			avatarImage.setOnClickListener(new HeaderAuthorClickListener(this, handler, data));
		} else {
			avatarImage.setOnClickListener(null);
		}

		this.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The three view fields stay null until this runs.
		this.coverImage = (UniversalImageView) findViewById(ResIds.channelHeaderImage);
		this.avatarImage = (UniversalImageView) findViewById(ResIds.channelHeaderAvatar);
		
		descText = (TextView) findViewById(ResIds.channelHeaderDesc);
	}
	
	/**
	 * Constructor used for XML inflation; the one-argument constructor delegates here with null
	 * attributes.
	 */
	public ChannelHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
}
