/*
 * Shows a card with a header, a description, an author name and circular avatar, a theme cover,
 * and a row of tags. bindEntity stores the parsed POJO in data, binds it, and reports true.
 * bindPojo resets each part before filling it, so a reused card keeps nothing from an earlier
 * bind. Avatar taps go to the author's target and taps on the whole card go to the theme's target.
 * Each is attached only when the card has a listener and that target is available.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardImageTextPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;
import com.jalmelio.thememanager.presentation.theme.view.ThemeTagView;

public class CardViewImageText extends CardView {

    /**
     * Holds the last POJO parsed by bindEntity. A direct call to bindPojo does not update it.
     */
    private CardImageTextPOJO data;
    private UniversalImageView imageView;
    private CardHeaderView header;
    private TextView usernameView;
    private ThemeTagView tagView;
    private UniversalImageView avatarView;
    private TextView textView;

    @Override
    public boolean bindEntity(CardEntity entity) {
        this.data = gson.fromJson(entity.data, CardImageTextPOJO.class);
        // bindPojo's result is ignored, so a null parse still reports true.
        bindPojo(this.data);
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.header = (CardHeaderView) findViewById(ResIds.cardHeader);
        this.tagView = (ThemeTagView) findViewById(ResIds.cardTag);
        this.textView = (TextView) findViewById(ResIds.cardText);
        this.usernameView = (TextView) findViewById(ResIds.cardUsername);
        this.avatarView = (UniversalImageView) findViewById(ResIds.cardAvatar);
        this.imageView = (UniversalImageView) findViewById(ResIds.cardImage);
    }

    public CardViewImageText(Context context) {
        this(context, null);
    }

    public CardViewImageText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean bindPojo(CardImageTextPOJO pojo) {
        if (pojo == null) {
            return false;
        }

        header.bindHeader(pojo.header);

        // A missing description clears the text instead of leaving an earlier card's text.
        if (!TextUtils.isEmpty(pojo.getDesc())) {
            textView.setText(pojo.getDesc());
        } else {
            textView.setText("");
        }

        CardImageTextPOJO.Author author = pojo.author;
        // With no author, the name is cleared and the avatar is hidden.
        avatarView.setOnClickListener(null);
        if (author != null) {
            usernameView.setText(author.name);
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setAsCircle(true);
            // The avatar is loaded from the author's avatar URL with setImageUrl, while the theme
            // cover uses setData.
            avatarView.setImageUrl(pojo.author.avatar);

            // Author taps are wired only when the card listener exists and the author has a usable
            // target.
            if (null != listener && pojo.author.isTargetAvailable()) {
                avatarView.setOnClickListener(new ImageTextAuthorClickListener(this, pojo));
            }
        } else {
            usernameView.setText("");
            // INVISIBLE hides the avatar but keeps its space, so the layout does not shift.
            avatarView.setVisibility(View.INVISIBLE);
        }
        TargetAbleImagePOJO theme = pojo.theme;
        // The card-level listener is cleared first, so only the current theme can set it again.
        this.setOnClickListener(null);
        if (theme != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setData(theme.cover);

            // Taps anywhere on the card open the theme, and only under the same two conditions as
            // the avatar.
            if (null != listener && pojo.theme.isTargetAvailable()) {
                this.setOnClickListener(new ImageTextThemeClickListener(this, pojo));
            }
        } else {
            // The cover is hidden but still takes up its space, like the avatar.
            imageView.setVisibility(View.INVISIBLE);
        }
        // No tags hides tagView; tags show it again, so a reused card does not keep it hidden.
        if (pojo.tags != null && pojo.tags.size() > 0) {
            tagView.setVisibility(View.VISIBLE);
            // The tags are passed on only when the list is non-empty.
            tagView.setData(pojo.tags);
        } else {
            tagView.setVisibility(View.GONE);
        }

        // Every non-null POJO counts as bound.
        return true;
    }
}
