/*
 * Chat bubble for a shared image. It shows the given author's avatar as a circle and loads
 * dialogItem.image. The only constructor takes AttributeSet, so the view is built by layout
 * inflation.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.content.Context;
import android.util.AttributeSet;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;

public class DialogItemShareView extends DialogItemView {
    public DialogItemShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private UniversalImageView imageView;
    private UniversalImageView avatarView;

    @Override
    public boolean bindItem(MessagePOJO.Author pojo, DialogItem dialogItem) {
        // Set again on each bind. avatarView is found in onFinishInflate, which must therefore run
        // first.
        avatarView.setAsCircle(true);
        avatarView.setImageUrl(pojo.avatar);

        imageView.setImageUrl(dialogItem.image);
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView  = (UniversalImageView) findViewById(ResIds.itemAvatar);
        imageView   = (UniversalImageView) findViewById(ResIds.itemImage);
    }
}
