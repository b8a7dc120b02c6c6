/*
 * Shows five message switches, each holding its on/off state as a Boolean in the view's tag.
 * initViews sets every tag to false and routes all clicks to onClick, which flips the tapped
 * switch's tag and image. The shown code saves the state nowhere, so every onCreate starts with
 * all tags false.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.config.LayoutRes;
import app.config.MipmapIds;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

/**
 * 消息接收设置
 */
public class MineSettingMessageActivity extends ChannelActivity implements View.OnClickListener {

    private View commentSwitch ;
    private View newFunSwitch ;
    private View messageSwitch ;
    private View likeSwitch ;
    private View commentRightSwitch ;

    private void toggleSwitch(ImageView switchView) {
        // The unboxing needs the Boolean tag that initViews sets; a view without it would throw
        // NullPointerException.
        boolean isOpen = (Boolean) switchView.getTag();
        if (isOpen) {
            switchView.setTag(false);
            // The image follows the new tag value: false shows the off image, true the on image.
            switchView.setImageResource(MipmapIds.tm_common_on_off_off);
        } else {
            switchView.setTag(true);
            switchView.setImageResource(MipmapIds.tm_common_on_off_on);
        }
    }

    private void initViews() {
        commentRightSwitch = findViewById(ResIds.commentRightSwitch);
        likeSwitch = findViewById(ResIds.likeSwitch);
        messageSwitch = findViewById(ResIds.messageSwitch);
        newFunSwitch = findViewById(ResIds.newFunSwitch);
        commentSwitch = findViewById(ResIds.commentSwitch);

        // All switches start false; until the first tap, each shows whatever image the layout
        // gives it.
        commentSwitch.setTag(false);
        newFunSwitch.setTag(false);
        messageSwitch.setTag(false);
        likeSwitch.setTag(false);
        commentRightSwitch.setTag(false);

        commentRightSwitch.setOnClickListener(this);
        likeSwitch.setOnClickListener(this);
        messageSwitch.setOnClickListener(this);
        newFunSwitch.setOnClickListener(this);
        commentSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch does the same thing; the cast requires all five switches to be ImageViews
        // in the layout.
        if (v == commentSwitch) {
            toggleSwitch((ImageView) v);
        } else if (v == newFunSwitch) {
            toggleSwitch((ImageView) v);
        } else if (v == messageSwitch) {
            toggleSwitch((ImageView) v);
        } else if (v == likeSwitch) {
            toggleSwitch((ImageView) v);
        } else if (v == commentRightSwitch) {
            toggleSwitch((ImageView) v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutRes.tm_mine_activity_message_setting);
        super.onCreate(savedInstanceState);
        initViews();
        setPageTag("/mine/setting/message/");

    }
}
