/*
 * Notification row for likes, new fans and bookmarks. bindItem first clears the row click. It then
 * fills avatar and name from dialogItem.author, or uses the fixed anonymous label when there is no
 * author. Next come the time, the content text and an optional icon and theme click taken from the
 * Gson payload. Finally it sets kind by matching substrings in the shown content.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.message.pojo.DialogInfoItem;
import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;
import com.jalmelio.thememanager.presentation.subchannel.view.HtmlTextView;
import com.jalmelio.thememanager.utils.TimeFormatter;

public class DialogItemInfo2View extends DialogItemView {
    public DialogItemInfo2View(Context context) {
        this(context, null);
    }

    public DialogItemInfo2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private UniversalImageView avatarView;
    private UniversalImageView iconView;
    private TextView nameView;
    private TextView timeView;
    private HtmlTextView descView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (UniversalImageView) findViewById(ResIds.itemAvatar);
        iconView = (UniversalImageView) findViewById(ResIds.itemIcon);
        avatarView.setAsCircle(true);
        nameView = (TextView) findViewById(ResIds.itemName);
        timeView = (TextView) findViewById(ResIds.itemTime);
        descView = (HtmlTextView) findViewById(ResIds.itemDesc);
    }

    /**
     * Set only when the content contains one of three phrases, checked in order: new fan, then
     * bookmarked, then liked. Otherwise it keeps its value from an earlier bind.
     */
    String kind;

    @Override
    public boolean bindItem(MessagePOJO.Author pojo, DialogItem dialogItem) {
        // Cleared first, so a row without a payload never keeps a theme click from an earlier
        // bind.
        setOnClickListener(null);

        // A null item leaves every child view as it was.
        if (dialogItem == null) return true;

        if ((dialogItem.author != null)) {
            // When avatar is empty, the avatar view keeps its visibility from its last bind and
            // shows no picture.
            if (dialogItem.author.avatar != null && !TextUtils.isEmpty(dialogItem.author.avatar)) {
                avatarView.setImageUrl(dialogItem.author.avatar);
                avatarView.setOnClickListener(new DialogInfo2UserClickListener(this, dialogItem));
                avatarView.setVisibility(VISIBLE);
            } else {
                avatarView.setImageUrl((String) null);
                avatarView.setOnClickListener(null);
            }
            // An empty or null nickname shows the same fixed anonymous label used when there is no
            // author.
            if (!TextUtils.isEmpty(dialogItem.author.nickname)) {
                nameView.setText(dialogItem.author.nickname);
            } else {
                nameView.setText("匿名用户");
            }
        } else {
            // With no author, the avatar, name and time are all forced visible, with the image and
            // click cleared.
            avatarView.setImageUrl((String) null);
            nameView.setText("匿名用户");
            avatarView.setOnClickListener(null);
            avatarView.setVisibility(VISIBLE);
            nameView.setVisibility(VISIBLE);
            timeView.setVisibility(VISIBLE);
        }

        timeView.setText(TimeFormatter.format(dialogItem.timestamp));

        String content = dialogItem.message;

        // The payload's ctxTitle is used only when message is empty or null. For example, message
        // "" with ctxTitle "T" shows "T".
        if (dialogItem.data != null) {
            DialogInfoItem dialogInfoItem = gson.fromJson(dialogItem.data, DialogInfoItem.class);
            if (TextUtils.isEmpty(content)) {
                content = dialogInfoItem.ctxTitle;
            }
            // A non-null ctxIcon only decides whether the icon shows. The picture comes from
            // dialogItem.img.url and is left unchanged when img or its url is null.
            if (dialogInfoItem.ctxIcon != null) {
                iconView.setVisibility(VISIBLE);
                if (dialogItem.img != null && dialogItem.img.url != null) {
                    iconView.setImageUrl(dialogItem.img.url);
                }
            } else {
                iconView.setVisibility(GONE);
            }
            setOnClickListener(new DialogInfo2ThemeClickListener(this, dialogInfoItem));
        }

        // Runs after the payload step and overrides any message. A row with no author therefore
        // always shows the fixed liked text, and kind becomes "like" because only the third check
        // matches.
        if (dialogItem.author == null) {
            content = "赞了你的主题";
        }

        if (!TextUtils.isEmpty(content)) {
            descView.setVisibility(VISIBLE);
            // Renders the content as HTML, with callback passed as the listener.
            descView.setHtmlTextWithListener(callback, content);
            if (content.contains("你的新粉丝")) {
                kind = "fans";
            } else if (content.contains("收藏了")) {
                kind = "marks";
            } else if (content.contains("赞了")) {
                kind = "like";
            }
        } else {
            descView.setVisibility(GONE);
        }

        return true;
    }
}
