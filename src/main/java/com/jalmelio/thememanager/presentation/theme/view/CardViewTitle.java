/*
 * Card that shows a title parsed from a CardEntity's JSON as a CardInfoHeaderPOJO. Views are found
 * in onFinishInflate, so binding must follow inflation; only the title text is set from the parsed
 * data, and the parsed object is kept in info.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.theme.pojo.CardInfoHeaderPOJO;

public class CardViewTitle extends CardView {

    private TextView titleView;

    private TextView countView;

    private CardInfoHeaderPOJO info;


    Context context;

    public CardViewTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CardViewTitle(Context context) {
        super(context);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean bind(CardInfoHeaderPOJO data) {
        info = data;
        setViewData(info);
        return true;
    }

    private void setViewData(CardInfoHeaderPOJO data) {
        titleView.setText(data.title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(ResIds.tv_title);
        countView = (TextView) findViewById(ResIds.tv_count);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        CardInfoHeaderPOJO pojo = gson.fromJson(entity.data, CardInfoHeaderPOJO.class);
        return bind(pojo);
    }
}
