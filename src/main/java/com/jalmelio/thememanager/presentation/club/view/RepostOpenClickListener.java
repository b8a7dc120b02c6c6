/*
 * Opens ClubRepostActivity for a repost card when the card has a post API. It passes the API URL,
 * the nickname when a user is present, and a from value of 100. It starts the activity for a
 * result with request code 1002.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalmelio.thememanager.presentation.club.activities.ClubRepostActivity;
import com.jalmelio.thememanager.presentation.club.pojo.CardRepostItemPOJO;

class RepostOpenClickListener implements View.OnClickListener {

    final CardRepostItemView view;
    final CardRepostItemPOJO pojo;

    RepostOpenClickListener(CardRepostItemView view, CardRepostItemPOJO pojo) {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v) {
        // An empty or null postApi makes the tap do nothing.
        if (!TextUtils.isEmpty(pojo.postApi)) {
            Intent it = new Intent(view.context, ClubRepostActivity.class);
            it.putExtra("url", pojo.postApi);
            if (pojo.user != null) {
                it.putExtra("nickname", pojo.user.nickname);
            }
            it.putExtra("from", 100);
            Log.i("MX", pojo.postApi);
            ((Activity) view.context).startActivityForResult(it, 1002);
        }
    }
}
