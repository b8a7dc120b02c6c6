/*
 * Receives a tag page and updates TagsMainView, but only when the response has tags. Each such
 * response copies isSubscribeMine into wasSubscribeMine and recomputes it. A refresh replaces the
 * tag list only when the flag turned from false to true, then reloads sub-tags from their first
 * page. A non-refresh load replaces the tag list, turns autoSelect on and calls onTagStateChanged.
 */
package com.jalmelio.thememanager.presentation.home.view;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.home.pojo.TagsPOJO;

class TagsPageSubscriber extends ApiErrorSubscriber<TagsPOJO> {

    final TagsMainView mainView;
    final boolean refresh;
    TagsPageSubscriber(TagsMainView view, boolean refresh) {
        this.mainView = view;
        this.refresh = refresh;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onApiError(ApiException exception) {

    }

    @Override
    public void onNext(TagsPOJO pojo) {
        if(pojo.tags != null) {
            mainView.wasSubscribeMine = mainView.isSubscribeMine;
            mainView.isSubscribeMine = mainView.findSubscribeMine(pojo);
            if(refresh) {
                // splice in tags if subscribed mine
                if (!mainView.wasSubscribeMine && mainView.isSubscribeMine) {
                    mainView.tagsAdapter.setTags(pojo.tags);
                    mainView.selectNextTag();
                }

                // TagsRefreshSubscriber replaces the top-level tag list only while autoSelect is
                // true.
                mainView.autoSelect = false;
                //reload subtags
                mainView.subTagsAdapter.resetTags();
                mainView.nextUrl = null;
                mainView.loadSelectedTags(false);
            } else {
                mainView.autoSelect = true;
                mainView.tagsAdapter.setTags(pojo.tags);
                mainView.onTagStateChanged();
            }
        }
    }
}
