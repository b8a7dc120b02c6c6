/*
 * Gives Gson the full generic type ArrayList<String>, so loadSearchHint can read back the cached
 * JSON hint list.
 */
package com.jalmelio.thememanager.presentation.home.activities;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HintWordsTypeToken extends TypeToken<ArrayList<String>> {
    final HomeActivity activity;

    HintWordsTypeToken(HomeActivity activity) {
        this.activity = activity;
    }
}
