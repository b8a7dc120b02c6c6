/*
 * After a successful submit, closes every activity except the home one, then opens HomeActivity
 * with direct=refresh and the count of picked positions, and finishes the current screen with the
 * exit animation.
 */
package com.jalmelio.thememanager.presentation.tags.view;

import android.app.Activity;
import android.content.Intent;

import app.config.AnimResources;

import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.utils.ActivityStack;

import java.util.List;

class SubmitSuccessAction implements rx.functions.Action1<Boolean> {
    final DisLikeTagsView view;

    SubmitSuccessAction(DisLikeTagsView view) {
        this.view = view;
    }

    @Override
    public void call(Boolean aBoolean) {

        List<Integer> positions = view.selectedPositions;
        // selectedPositions stays null until the first pick, so the count is then 0.
        int size = (positions == null ? 0 : positions.size());

        Intent intentHome = new Intent(view.context, HomeActivity.class);
        intentHome.putExtra("direct", "refresh");
        intentHome.putExtra("size", size);
        ActivityStack.getInstance().closeActivitiesExceptHome();
        view.context.startActivity(intentHome);

        ((Activity) view.context).finish();
        ((Activity) view.context).overridePendingTransition(0,
                AnimResources.login_activity_exit);

    }
}
