package com.jalmelio.thememanager.presentation.home.activities;

import android.content.Intent;
import android.view.View;

import com.jalmelio.thememanager.presentation.search.activities.SearchActivity;

/**
 * Opens the search screen from the home search box; it shows the stored hint word itself.
 */
class SearchClickListener implements View.OnClickListener {

    final HomeActivity activity;

    SearchClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
