/*
 * Shows the tip image and text for a search with no results. bindEntity parses the card JSON into
 * a CardSearchPOJO, keeps it in searchPojo and calls bindSearch. bindSearch loads the cover URL
 * into the image and sets the description text.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardSearchPOJO;
import app.config.ResIds;

public class CardNoResultHeadView extends CardView
{
    private UniversalImageView tipImage;
    private TextView tipText;
    /**
     * Holds the last POJO parsed by bindEntity, including null when the JSON parsed to nothing.
     */
    private CardSearchPOJO searchPojo;

    public CardNoResultHeadView(Context context)
    {
        this(context, null);
    }

    @Override
    public boolean bindEntity(CardEntity entity)
    {
        searchPojo = gson.fromJson(entity.data, CardSearchPOJO.class);
        return bindSearch(searchPojo);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        tipImage = (UniversalImageView) this.findViewById(ResIds.uiv_no_result_tips);
        tipText = (TextView) this.findViewById(ResIds.tv_no_result_tips);
    }

    public CardNoResultHeadView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public boolean bindSearch(CardSearchPOJO search)
    {
        // Returns false without changing visibility, so the view keeps showing whatever it bound
        // before.
        if (search == null)
        {
            return false;
        }
        // Needs non-null cover and description. Otherwise the NullPointerException reaches the
        // caller, since nothing here catches it.
        tipImage.setImageNoBackGroundUrl(search.cover.url);
        tipText.setText(search.description.des);
        return true;
    }

}
