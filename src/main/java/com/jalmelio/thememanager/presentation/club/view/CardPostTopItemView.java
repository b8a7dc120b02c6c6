/*
 * Shows a pinned club post as a single title line and opens the post's target when the card is
 * tapped. bindEntity parses the card's JSON and bindPost stores it.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.config.ResIds;
import app.theme.callback.ActionTarget;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostTopItemPOJO;

public class CardPostTopItemView extends CardView implements View.OnClickListener {

    private TextView titleView;

    private CardPostTopItemPOJO post;

    public CardPostTopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        return bindPost(gson.fromJson(entity.data, CardPostTopItemPOJO.class));
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the card itself are handled, and only when a post with an available
        // target is bound.
        if (v == this) {
            if (post != null && post.isTargetAvailable()) {
                listener.handleTarget((ActionTarget) post);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(ResIds.itemTitle);
    }

    /**
     * A null post is stored and accepted, but no text or click listener is set. An empty title
     * leaves the title view's text as it was.
     */
    public boolean bindPost(CardPostTopItemPOJO post) {
        this.post = post;
        if(post==null) {
            return true;
        }
        if (!TextUtils.isEmpty(post.title)) {
            titleView.setText(Html.fromHtml(post.title));
        }
        // The click listener is attached only once a non-null post has been bound.
        setOnClickListener(this);
        return true;
    }
}
