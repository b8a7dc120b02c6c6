/*
 * A club card. bindEntity parses the entity's JSON data into a ClubCardPOJO with the inherited
 * gson and passes it to bindPojo. bindPojo shows a circular avatar, title and description, and
 * attaches a click listener when the pojo has a target and a card listener exists. The views are
 * found in onFinishInflate, so the card must be inflated before binding.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.mine.pojo.ClubCardPOJO;

public class MineClubItemView extends CardView {

    private UniversalImageView avatarView;
    private TextView titleView;
    private TextView descView;

    public MineClubItemView(Context context) {
        // Chains to the XML constructor with null attributes.
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarView = (UniversalImageView) findViewById(ResIds.itemAvatar);
        titleView = (TextView) findViewById(ResIds.itemTitle);
        descView = (TextView) findViewById(ResIds.itemDesc);
    }

    public MineClubItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        return bindPojo(gson.fromJson(entity.data, ClubCardPOJO.class));
    }

    public boolean bindPojo(final ClubCardPOJO pojo) {
        avatarView.setAsCircle(true);
        avatarView.setImageUrl(pojo.avatar);
        // A null title or description leaves the previous text in place, which matters when the
        // view is reused.
        if(pojo.title != null)
            titleView.setText(pojo.title);
        if(pojo.desc != null)
            descView.setText(pojo.desc);

        // When this check fails, no listener is set or removed here.
        if(pojo.isTargetAvailable() && listener != null) {
            setOnClickListener(new ClubCardClickListener(this, pojo));
        }
        // Returns true on every path.
        return true;
    }
}
