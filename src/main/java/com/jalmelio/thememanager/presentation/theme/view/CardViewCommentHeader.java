/*
 * Card showing a header with title, description and icon parsed from a CardEntity's JSON, and
 * forwarding taps on its container to the URL handler. Views are looked up once in
 * onFinishInflate, so bind and bindEntity must only run after inflation. bind stores the parsed
 * data in info, which onClick later reads for targetUri. Parsing uses the gson instance and the
 * click uses the listener, both inherited from CardView.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.theme.pojo.CardInfoHeaderPOJO;

public class CardViewCommentHeader extends CardView implements View.OnClickListener {

    private TextView title;

    private TextView desc;

    private LinearLayout container;

    private UniversalImageView icon;

    private CardInfoHeaderPOJO info;

    private Context context;

    public CardViewCommentHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CardViewCommentHeader(Context context) {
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
        title.setText(data.title);
        desc.setText(data.desc);
        icon.setImageUrl(data.icon);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Only the container is registered for clicks, matching the single id checked in onClick.
     */
    private void initViews() {
        desc = (TextView) findViewById(ResIds.cardDesc);
        title = (TextView) findViewById(ResIds.cardTitle);
        icon = (UniversalImageView) findViewById(ResIds.cardIcon);
        container = (LinearLayout) findViewById(ResIds.ll_parent);
        container.setOnClickListener(this);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        // Gson gives null for null or empty input, which binds nothing.
        CardInfoHeaderPOJO pojo = gson.fromJson(entity.data, CardInfoHeaderPOJO.class);
        if (pojo == null) {
            return false;
        }
        return bind(pojo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.ll_parent) {
            // With no listener attached the tap is only logged and nothing navigates.
            if (listener != null) {
                listener.handleUrl(info.targetUri);
            } else {
                Log.d("tmp", "mSupperContext not exist");
            }
        }
    }
}
