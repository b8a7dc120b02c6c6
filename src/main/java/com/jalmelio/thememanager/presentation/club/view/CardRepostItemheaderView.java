/*
 * Binds the header above a list of replies: a title and, when the data carries a sort label, a
 * tappable sort control whose click is handled by a separate listener given this view and the
 * parsed data.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.club.pojo.CardRepostHeaderItemPOJO;

public class CardRepostItemheaderView extends CardView {

    private TextView titleView;
    private TextView sortView;

    /**
     * Keeps the context that was passed to the constructor.
     */
    Context viewContext;

    public CardRepostItemheaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewContext = context;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(ResIds.itemTitle);
        sortView = (TextView) findViewById(ResIds.itemSort);
    }

    /**
     * Parses the card JSON and sets the title without checking it for emptiness.
     */
    @Override
    public boolean bindEntity(CardEntity entity) {
        CardRepostHeaderItemPOJO data = gson.fromJson(entity.data, CardRepostHeaderItemPOJO.class);

        titleView.setText(data.title);

        // With a sort label the control is shown and gets a listener bound to this data. Without
        // one it is hidden and its listener is removed, so a reused view does not keep an earlier
        // handler.
        if (!TextUtils.isEmpty(data.sort)) {
            sortView.setVisibility(View.VISIBLE);
            sortView.setText(data.sort);
            sortView.setOnClickListener(new RepostHeaderClickListener(this, data));
        } else {
            sortView.setVisibility(View.GONE);
            sortView.setOnClickListener(null);
        }
        return true;
    }
}
