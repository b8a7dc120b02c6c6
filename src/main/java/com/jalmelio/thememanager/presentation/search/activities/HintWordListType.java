package com.jalmelio.thememanager.presentation.search.activities;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing keeps the ArrayList<String> element type of the stored hint words available to Gson.
 */
class HintWordListType extends TypeToken<ArrayList<String>> {
    final SearchActivity activity;

    HintWordListType(SearchActivity activity) {
        this.activity = activity;
    }
}
