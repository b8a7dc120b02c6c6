/*
 * Shows one club member as a circular avatar and a title, filled by setData after inflation has
 * found both views.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.club.pojo.ClubMemberListPOJO;

public class ClubMemberItemView extends LinearLayout {

    private UniversalImageView avatarView;

    private TextView titleView;

    public ClubMemberItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (UniversalImageView) findViewById(ResIds.imageView);
        titleView = (TextView) findViewById(ResIds.textView);
    }

    /**
     * The circle flag is set on every bind. member and member.cover must be non-null.
     */
    public void setData(ClubMemberListPOJO.ClubMemberPOJO member) {
        avatarView.setAsCircle(true);
        avatarView.setImageUrl(member.cover.url);
        titleView.setText(member.title);
    }
}
