/*
 * Shows a card with a title and up to three medal images taken from a list of image URLs.
 * onFinishInflate gathers the three image views into medalViews in first, second, third order.
 * bindMedalWall fills those slots from the list by index, hides the slots with no entry, and hides
 * the whole row when the list is null or empty.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardMedalWallPOJO;
import app.config.ResIds;

import java.util.ArrayList;

public class CardMedalWallView extends CardView
{

    private TextView titleView;
    private RelativeLayout listLayout;
    private UniversalImageView firstMedalView;
    private UniversalImageView secondMedalView;
    private UniversalImageView thirdMedalView;
    /**
     * Slot i shows list entry i. Filled once in onFinishInflate with exactly three views.
     */
    private ArrayList<UniversalImageView> medalViews = new ArrayList<UniversalImageView>();

    public CardMedalWallView(Context context)
    {
        this(context, null);
    }

    @Override
    public boolean bindEntity(CardEntity entity)
    {
        return bindMedalWall(gson.fromJson(entity.data, CardMedalWallPOJO.class));
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        titleView = (TextView) findViewById(ResIds.tv_card_title);
        listLayout = (RelativeLayout) findViewById(ResIds.rl_uiv_list);
        firstMedalView = (UniversalImageView) findViewById(ResIds.uiv_medal_first);
        secondMedalView = (UniversalImageView) findViewById(ResIds.uiv_medal_second);
        thirdMedalView = (UniversalImageView) findViewById(ResIds.uiv_medal_third);
        medalViews.add(firstMedalView);
        medalViews.add(secondMedalView);
        medalViews.add(thirdMedalView);
    }

    public CardMedalWallView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public boolean bindMedalWall(CardMedalWallPOJO medalWall)
    {
        if (medalWall == null)
        {
            setVisibility(GONE);
            return false;
        }
        else
        {
            // Restores visibility after an earlier null bind had set GONE.
            setVisibility(VISIBLE);
        }

        String title = medalWall.title;
        if (title != null)
            titleView.setText(title);

        // A null or empty list hides the row with INVISIBLE, which keeps its space in the layout,
        // unlike GONE.
        if (medalWall.list != null && medalWall.list.size() > 0)
        {
            listLayout.setVisibility(VISIBLE);
            for (int i = 0; i < medalWall.list.size(); i++)
            {
                // Entries past the third are ignored. With five URLs, slots 0 to 2 are filled and
                // the loop breaks at i = 3.
                if (i < 3)
                {
                    medalViews.get(i).setVisibility(VISIBLE);
                    medalViews.get(i).setImageNoBackGroundUrl(medalWall.list.get(i));
                }
                else
                {
                    break;
                }
            }
            // Starts at the list size. With one URL, slots 1 and 2 become INVISIBLE. With three or
            // more, the loop does not run.
            for (int i = medalWall.list.size(); i < medalViews.size(); i++)
            {
                medalViews.get(i).setVisibility(INVISIBLE);
            }
        }
        else
        {
            listLayout.setVisibility(INVISIBLE);
        }

        return true;
    }
}
