/*
 * Captures the ArrayList<String> generic type so Gson can deserialize stored search history into a
 * string list.
 */
package app.search.ui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HistoryTypeToken extends TypeToken<ArrayList<String>> {

    final SearchHistoryAdapter adapter;
    HistoryTypeToken(SearchHistoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
