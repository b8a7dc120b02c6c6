/*
 * Card with a single centered text line whose clicks go to a MoreCommentClickListener built with
 * this view. The text is fixed rather than taken from the entity: bindEntity writes the same
 * string every time and returns false.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;

public class CareViewCenterText extends CardView {

    private TextView titleView;

    Context context;

    public CareViewCenterText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CareViewCenterText(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(ResIds.tv_title);
        // The listener is attached once at inflation, so it works before and regardless of any
        // bind.
        titleView.setOnClickListener(new MoreCommentClickListener(this));
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        titleView.setText("更多精彩评论>>");
        return false;
    }
}
