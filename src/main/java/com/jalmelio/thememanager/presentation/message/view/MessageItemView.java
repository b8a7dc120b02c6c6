package com.jalmelio.thememanager.presentation.message.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.config.ResIds;
import app.dialog.util.TextParser;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;
import com.jalmelio.thememanager.utils.TimeFormatter;

/**
 * List card for one conversation: avatar, nickname, last message, time and unread badge. A click
 * opens the dialog and clears the badge.
 */
public class MessageItemView extends CardView implements View.OnClickListener {
	private static final String TAG = MessageItemView.class.getName();
	private UniversalImageView avatarView;
	private TextView nickNameView;
	private TextView countView;
	private TextView messageView;
	private TextView timeView;
	private MessagePOJO.DialogSummary summary;

	public MessageItemView(Context context) {
		this(context, null);
	}

	public MessageItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 绑定实体
	@Override
	public boolean bindEntity(CardEntity entity) {
		super.bindEntity(entity);
		// entity.data holds the summary as JSON.
		MessagePOJO.DialogSummary summary = gson.fromJson(entity.data, MessagePOJO.DialogSummary.class);
		return bindSummary(summary);
	}

	// 绑定对话摘要
	public boolean bindSummary(MessagePOJO.DialogSummary summary) {
		this.summary = summary;
		// Avatar and nickname are set only when the summary carries an author.
		if (summary.author != null) {
			avatarView.setAsCircle(true);
			avatarView.setImageUrl(summary.author.avatar);
			nickNameView.setText(summary.author.getNickname());
		}
		messageView.setText(summary.getMessage());
		timeView.setText(TimeFormatter.formatTime(summary.lastTime));
		Log.e(TAG,"localData count:"+summary.count);
		// INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
		// when the count reaches zero.
		if (summary.count == 0) {
			countView.setVisibility(View.INVISIBLE);
		} else {
			countView.setVisibility(View.VISIBLE);
			countView.setText(String.valueOf(summary.count));
		}
		setOnClickListener(this);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Opens message/dialog with the summary's url and type as the target and type query
		// parameters.
		Uri uri = BaseActivity.contentUriBuilder()
				.appendPath("message/dialog")
				.appendQueryParameter("target", summary.url)
				.appendQueryParameter("type", summary.type)
				.build();
		listener.handleUri(uri);

		// 点击后则将计数变为0
		summary.count = 0;
		// The zeroed summary goes to saveToEntity as well as hiding the badge on screen.
		saveToEntity(summary);
		countView.setVisibility(View.INVISIBLE);

		// The suffix of entity.id picks the statistics category. An empty suffix logs nothing, and
		// any unlisted suffix is counted as Message.
		String kind = TextParser.extractSuffix(entity.id);
		if (TextUtils.isEmpty(kind)){
			return;
		}
		if ("notice".equals(kind)){
			MxStatisticsAgent.onEvent("TM_Message_Click_Category_XDX","Type","SystemInfo");
		} else if ("fans".equals(kind)){
			MxStatisticsAgent.onEvent("TM_Message_Click_Category_XDX","Type","Fans");
		} else if ("like".equals(kind)){
			MxStatisticsAgent.onEvent("TM_Message_Click_Category_XDX","Type","Like");
		} else if ("reply".equals(kind)){
			MxStatisticsAgent.onEvent("TM_Message_Click_Category_XDX","Type","Comments");
		} else if ("mark".equals(kind)){
			MxStatisticsAgent.onEvent("TM_Message_Click_Category_XDX","Type","Mark");
		} else {
			MxStatisticsAgent.onEvent("TM_Message_Click_Category_XDX","Type","Message");
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		avatarView = (UniversalImageView) findViewById(ResIds.itemAvatar);
		nickNameView = (TextView) findViewById(ResIds.itemNickName);
		countView = (TextView) findViewById(ResIds.itemCount);
		messageView = (TextView) findViewById(ResIds.itemMessage);
		timeView = (TextView) findViewById(ResIds.itemCreateTime);
	}
}
