/*
 * Applies a loaded sub-tag page for the current tag to TagsMainView, replacing the list rather
 * than appending to it. When autoSelect is on and the response has tags, it also replaces the
 * top-level tag list. Completion reports child 1 as selected, ends the pull-to-refresh with a
 * one-second message and clears loadingMore. An error ends the refresh with the error text, or on
 * a non-refresh load goes to childViewListener as event 3.
 */
package com.jalmelio.thememanager.presentation.home.view;

import android.text.TextUtils;

import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.home.pojo.TagsPOJO;

class TagsRefreshSubscriber extends ApiErrorSubscriber<TagsPOJO> {

   final TagsMainView mainView;
   final boolean refresh;

   TagsRefreshSubscriber(TagsMainView mainView,boolean refresh){
       this.mainView = mainView;
       this.refresh = refresh;
   }

    @Override
    public void onCompleted() {
        mainView.childViewListener.onChildSelected(1);
        mainView.refreshLayout.finishRefreshWithMessage(Boolean.valueOf(false),"刷新成功",1000);
        mainView.loadingMore = false;
    }

    @Override
    public void onApiError(ApiException exception) {
        if (refresh) {
            mainView.refreshLayout.finishRefreshWithMessage(Boolean.valueOf(false), exception.getMessage(), 1000);
        } else {
            mainView.childViewListener.onChildEvent(3, exception);
        }
    }

    @Override
    public void onNext(TagsPOJO pojo) {
        if(pojo.tags != null) {

            if (mainView.autoSelect) {
                // Both flags get the same value here, so a later TagsPageSubscriber refresh only
                // sees a change that happens after this load.
                mainView.wasSubscribeMine = mainView.findSubscribeMine(pojo);
                mainView.isSubscribeMine = mainView.wasSubscribeMine;
                mainView.tagsAdapter.setTags(pojo.tags);
            }
            // The first tag's name is recorded only when the list has at least one entry.
            if (!pojo.tags.isEmpty()) {
                ChannelPathTracker.setNameFather(pojo.tags.get(0).name);
            }
        }

        mainView.subTagsAdapter.setChannel(mainView.currentTagId);
       mainView.subTagsAdapter.setTags(pojo.list);
       // The list was replaced, not extended, so the view returns to the first item.
       mainView.subTagsRecyclerView.scrollToPosition(0);

        // A non-empty next link shows the footer and is stored for paging; when it is empty the
        // footer is hidden and nextUrl keeps its previous value.
        if(!TextUtils.isEmpty( pojo.meta.next)) {
           mainView.subTagsAdapter.setHasFooter(true);
           mainView.nextUrl = pojo.meta.next;
       } else {
           mainView.subTagsAdapter.setHasFooter(false);
       }

        mainView.updateVisibility(mainView.subTagsAdapter.getItemCount());
    }
}
