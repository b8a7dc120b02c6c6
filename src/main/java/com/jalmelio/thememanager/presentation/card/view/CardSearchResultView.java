/*
 * Shows a search-result card with an image and a description text. Tapping the text fires a
 * SearchResultClickListener built with this view. bindEntity parses the card JSON into a
 * CardSearchPOJO and stores it. bindSearch stores it too, so callers that bind directly keep
 * searchPojo in step with what is shown.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardSearchPOJO;
import app.config.ResIds;

public class CardSearchResultView extends CardView
{
    private UniversalImageView searchImage;
    private TextView searchText;
    /**
     * Package-visible and holds the last bound search. A null parse in bindEntity sets it to null
     * before bindSearch returns false.
     */
    CardSearchPOJO searchPojo;

    public CardSearchResultView(Context context)
    {
        this(context, null);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        searchImage = (UniversalImageView) this.findViewById(ResIds.cardSearchImage);
        searchText = (TextView) this.findViewById(ResIds.cardSearchTxt);
    }

    public CardSearchResultView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean bindEntity(CardEntity entity)
    {
        searchPojo = gson.fromJson(entity.data, CardSearchPOJO.class);
        return bindSearch(searchPojo);
    }

    public boolean bindSearch(CardSearchPOJO search)
    {
        if (search == null)
        {
            // Null leaves the image, text and click listener from any earlier bind in place.
            return false;
        }
        searchPojo = search;
        searchImage.setData(searchPojo.cover);
        // description must be non-null. Otherwise this throws to the caller.
        searchText.setText(searchPojo.description.des);
        // Only the text is clickable, not the image, and a fresh listener replaces the old one on
        // each bind.
        searchText.setOnClickListener(new SearchResultClickListener(this));
        return true;
    }
}
