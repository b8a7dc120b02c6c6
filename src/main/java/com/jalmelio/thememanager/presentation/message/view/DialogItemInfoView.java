/*
 * Notification row with two optional blocks. The user block, holding avatar, name and time, shows
 * only when dialogItem.author is set. The context block, holding title, icon and description,
 * shows only when a Gson payload is present. Between them sit an HTML message line and an icon
 * taken from dialogItem.img. On each path through bindItem every child view gets an explicit
 * visibility, so a reused row keeps nothing from an earlier bind. A null item is the exception and
 * leaves the row as it was.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.message.pojo.DialogInfoItem;
import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;
import com.jalmelio.thememanager.utils.TimeFormatter;

public class DialogItemInfoView extends DialogItemView {
    public DialogItemInfoView(Context context) {
        this(context, null);
    }

    public DialogItemInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private UniversalImageView avatarView;
    private UniversalImageView iconView;
    private TextView nameView;
    private TextView timeView;
    private TextView messageView;

    private UniversalImageView ctxIconView;
    private TextView ctxTitleView;
    private TextView ctxDescView;
    private View userView;
    private View dataView;

    @Override
    public boolean bindItem(MessagePOJO.Author pojo, DialogItem dialogItem) {
        setOnClickListener(null);
        if (dialogItem == null) return true;

        // With no author the whole user block is hidden, so its children need no changes.
        if (dialogItem.author != null) {
            if (!TextUtils.isEmpty(dialogItem.author.avatar)) {
                avatarView.setImageUrl(dialogItem.author.avatar);
                avatarView.setOnClickListener(new DialogInfoUserClickListener(this, dialogItem));
                avatarView.setVisibility(VISIBLE);
            } else {
                avatarView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(dialogItem.author.nickname)) {
                nameView.setText(dialogItem.author.nickname);
                nameView.setVisibility(VISIBLE);
            } else {
                nameView.setVisibility(GONE);
            }

            // Set only inside the author branch, because the time view lives in the hidden user
            // block otherwise.
            timeView.setText(TimeFormatter.format(dialogItem.timestamp));
            userView.setVisibility(VISIBLE);
        } else {
            userView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(dialogItem.message)) {
            messageView.setVisibility(VISIBLE);
            // Parses the message as HTML, so tags are rendered rather than shown as text.
            messageView.setText(Html.fromHtml(dialogItem.message));
        } else {
            messageView.setVisibility(GONE);
        }

        // The icon shows whenever img is present, even if its url is null.
        if (dialogItem.img != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageUrl(dialogItem.img.url);
        } else {
            iconView.setVisibility(GONE);
        }

        // The payload is parsed on each bind. Each of title, icon and description hides on its own
        // when empty, and the click target is the block, not the whole row.
        if (dialogItem.data != null) {
            DialogInfoItem dialogInfoItem = gson.fromJson(dialogItem.data, DialogInfoItem.class);
            if (!TextUtils.isEmpty(dialogInfoItem.ctxTitle)) {
                ctxTitleView.setText(dialogInfoItem.ctxTitle);
                ctxTitleView.setVisibility(VISIBLE);
            } else {
                ctxTitleView.setVisibility(GONE);
            }


            if (!TextUtils.isEmpty(dialogInfoItem.ctxIcon)) {
                ctxIconView.setImageUrl(dialogInfoItem.ctxIcon);
                ctxIconView.setVisibility(VISIBLE);
            } else {
                ctxIconView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(dialogInfoItem.ctxDesc)) {
                ctxDescView.setText(Html.fromHtml(dialogInfoItem.ctxDesc));
                ctxDescView.setVisibility(VISIBLE);
            } else {
                ctxDescView.setVisibility(GONE);
            }

            dataView.setVisibility(VISIBLE);
            dataView.setOnClickListener(new DialogInfoFansClickListener(this, dialogInfoItem));

        } else {
            dataView.setVisibility(GONE);
        }

        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (UniversalImageView) findViewById(ResIds.itemAvatar);
        iconView = (UniversalImageView) findViewById(ResIds.itemIcon);
        avatarView.setAsCircle(true);

        ctxIconView = (UniversalImageView) findViewById(ResIds.itemCtxIcon);
        ctxTitleView = (TextView) findViewById(ResIds.itemCtxTitle);
        ctxDescView = (TextView) findViewById(ResIds.itemCtxDesc);

        nameView = (TextView) findViewById(ResIds.itemName);
        timeView = (TextView) findViewById(ResIds.itemTime);
        messageView = (TextView) findViewById(ResIds.itemText);
        dataView = findViewById(ResIds.itemData);
        userView = findViewById(ResIds.itemUser);
    }
}
