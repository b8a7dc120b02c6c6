/*
 * Receives fresh search tags for the home search box. It caches at most the first three as JSON,
 * resets the rotation index to 0 and shows the first tag. When the response has no tag list or the
 * request fails, it falls back to the cached word at the activity's current index, if that index
 * is within the list.
 */
package com.jalmelio.thememanager.presentation.home.activities;

import com.google.gson.Gson;
import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.search.pojo.SearchTagPOJO;

import java.util.ArrayList;

class SearchTagCallback extends ApiErrorSubscriber<SearchTagPOJO> {
    final HomeActivity activity;

    SearchTagCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onApiError(ApiException e) {
        if (activity.hintWords != null && activity.curHintIndex < activity.hintWords.size()) {
            activity.searchHintView.setHint(activity.hintWords.get(activity.curHintIndex));
        }
    }

    @Override
    public void onNext(SearchTagPOJO data) {
        ArrayList<String> tags = data.toArrayList();
        ArrayList<String> list = new ArrayList<String>();
        if (tags != null) {
            // Example: six tags give three cached words and two tags give two. An empty list is
            // still cached and still resets the index, but the hint is left unchanged.
            int count = Math.min(tags.size(), 3);
            for (int i = 0; i < count; ++i) {
                list.add(tags.get(i));
            }

            // The two keys are written by separate apply calls; loadSearchHint reads them together
            // on the next launch.
            activity.searchHintPrefs.edit().putString("hintWordS", new Gson().toJson(list)).apply();
            activity.searchHintPrefs.edit().putInt("curHintWord", 0).apply();
            if (!list.isEmpty()) {
                activity.currentHintWord = list.get(0);
                activity.searchHintView.setHint(activity.currentHintWord);
            }
        } else {
            if (activity.hintWords != null && activity.curHintIndex < activity.hintWords.size()) {
                activity.searchHintView.setHint(activity.hintWords.get(activity.curHintIndex));
            }
        }
    }
}
