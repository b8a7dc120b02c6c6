/*
 * Shows a ranking card: a header, a cover image and up to three rank text lines. bindEntity parses
 * the card JSON into a CardRankingPOJO. bindRanking passes the header to the child CardHeaderView
 * and sets the cover. It then shows as many rank lines as the list provides and adjusts the main
 * block's top margin depending on whether a header exists. A RankingClickListener holding the POJO
 * is finally attached to the whole card.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardRankingPOJO;
import app.config.ResIds;

public class CardRankView extends CardView {
    private CardHeaderView headerView;
    private UniversalImageView coverImage;
    private UniversalImageView firstImage;
    private UniversalImageView secondImage;
    private UniversalImageView thirdImage;
    private TextView firstRankText;
    private TextView secondRankText;
    private TextView thirdRankText;
    private TextView firstHotText;
    private TextView secondHotText;
    private TextView thirdHotText;
    private LinearLayout rankNumLayout;
    private LinearLayout rankMainLayout;

    public CardRankView(Context context) {
        this(context, null);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        return bindRanking(gson.fromJson(entity.data, CardRankingPOJO.class));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = (CardHeaderView) findViewById(ResIds.cardHeader);
        coverImage = (UniversalImageView) findViewById(ResIds.cardImage);
        firstImage = (UniversalImageView) findViewById(ResIds.tm_card_rank_first_img);
        secondImage = (UniversalImageView) findViewById(ResIds.tm_card_rank_second_img);
        thirdImage = (UniversalImageView) findViewById(ResIds.tm_card_rank_third_img);
        firstRankText = (TextView) findViewById(ResIds.tm_card_rank_first);
        secondRankText = (TextView) findViewById(ResIds.tm_card_rank_second);
        thirdRankText = (TextView) findViewById(ResIds.tm_card_rank_third);
        firstHotText = (TextView) findViewById(ResIds.tm_card_rank_first_hot);
        secondHotText = (TextView) findViewById(ResIds.tm_card_rank_second_hot);
        thirdHotText = (TextView) findViewById(ResIds.tm_card_rank_third_hot);
        rankNumLayout = (LinearLayout) findViewById(ResIds.tm_card_rank_num);
        rankMainLayout = (LinearLayout) findViewById(ResIds.tm_card_rank_main);
    }

    public CardRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean bindRanking(CardRankingPOJO rank) {


        // rank must be non-null, since it is dereferenced with no check.
        headerView.bindHeader(rank.header);
        coverImage.setData(rank.cover);

        if (rank.rankList != null) {
            // With three or more entries, entries 0 to 2 are shown and any extras are ignored, so
            // a list of five shows the first three. firstRankText's visibility is never changed
            // here.
            if (rank.rankList.size() >= 3) {
                thirdRankText.setText(rank.rankList.get(2));
                thirdRankText.setVisibility(VISIBLE);
                secondRankText.setText(rank.rankList.get(1));
                secondRankText.setVisibility(VISIBLE);
                firstRankText.setText(rank.rankList.get(0));
            } else if (rank.rankList.size() == 2) {
                firstRankText.setText(rank.rankList.get(0));
                secondRankText.setText(rank.rankList.get(1));
                secondRankText.setVisibility(VISIBLE);
                thirdRankText.setVisibility(GONE);
            } else if (rank.rankList.size() == 1) {
                firstRankText.setText(rank.rankList.get(0));
                secondRankText.setVisibility(GONE);
                thirdRankText.setVisibility(GONE);
            }
        }

        // With no header, the main block gets a 16dp top margin; with a header, the margin is 0.
        // The existing params object is changed in place rather than set again.
        if (rank.header == null) {
            LinearLayout.LayoutParams rankMainParam = (LinearLayout.LayoutParams) rankMainLayout.getLayoutParams();
            rankMainParam.topMargin = dpToPx(16);
        } else {
            LinearLayout.LayoutParams rankMainParam = (LinearLayout.LayoutParams) rankMainLayout.getLayoutParams();
            rankMainParam.topMargin = 0;
        } // end else

        // A new listener is created on every bind, replacing the one from the previous POJO.
        setOnClickListener(new RankingClickListener(this, rank));

        return true;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel for positive values by adding 0.5
     * before truncation. For example, 16dp at density 1.72 gives 27.52 + 0.5 = 28.02, which
     * becomes 28.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

}// end CardRankView
