/*
 * Makes a tap on a repost header reload the card list from the header's API, but only when the
 * view sits inside ClubPostDetailActivity. In any other context the click does nothing.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.club.activities.ClubPostDetailActivity;
import com.jalmelio.thememanager.presentation.club.pojo.CardRepostHeaderItemPOJO;

class RepostHeaderClickListener implements View.OnClickListener {

    final CardRepostItemheaderView view;
    final CardRepostHeaderItemPOJO pojo;

    RepostHeaderClickListener(CardRepostItemheaderView view, CardRepostHeaderItemPOJO pojo) {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v) {
        if (view.viewContext instanceof ClubPostDetailActivity) {
            ((ClubPostDetailActivity) view.viewContext).loadCardList(pojo.api);
        }
    }

}
