/*
 * Shows a card header with a title and a description. bindEntity parses the card JSON into a
 * CardHeaderPOJO. bindHeader fills the text views that onFinishInflate looked up. The album, rank
 * and grid cards in this package call bindHeader directly with their embedded header, so a null
 * header there hides this view.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardHeaderPOJO;
import app.config.ResIds;

public class CardHeaderView extends CardView
{

    private TextView titleView;
    private TextView descView;
    private UniversalImageView remoteIconView;
    private ImageView localIconView;

    public CardHeaderView(Context context)
    {
        this(context, null);
    }

    @Override
    public boolean bindEntity(CardEntity entity)
    {
        return bindHeader(gson.fromJson(entity.data, CardHeaderPOJO.class));
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // Views are resolved only here, so bindHeader must not run before inflation finishes.
        titleView = (TextView) findViewById(ResIds.cardTitle);
        descView = (TextView) findViewById(ResIds.cardDesc);
        remoteIconView = (UniversalImageView) findViewById(ResIds.cardIconRemote);
        localIconView = (ImageView) findViewById(ResIds.cardIconLocal);
    }

    public CardHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public boolean bindHeader(CardHeaderPOJO header)
    {
        // A null header collapses the view with GONE. A non-null header sets it VISIBLE again, so
        // a view hidden by an earlier null bind shows once more.
        if (header == null)
        {
            setVisibility(GONE);
            return false;
        }
        else
        {
            setVisibility(VISIBLE);
        }

        String title = header.title;
        // A null title leaves the previous text in place, whereas a null description is cleared to
        // empty below.
        if (title != null)
            titleView.setText(title);

        String desc = header.desc;
        if (desc != null)
            descView.setText(desc);
        else
            descView.setText("");


        return true;
    }
    
    public void setStandardCard(boolean value) {
    }

}
