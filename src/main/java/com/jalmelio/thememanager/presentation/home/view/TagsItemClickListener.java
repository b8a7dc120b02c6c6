/*
 * Handles taps on the top-level tag list of TagsMainView. A tag without a URL only shows a toast.
 * Otherwise its id and URL become the current tag, and sub-tag paging state is cleared. The tag
 * name is sent to statistics and the channel path tracker, then loadSelectedTags(false) fetches
 * the sub-tags.
 */
package com.jalmelio.thememanager.presentation.home.view;

import android.text.TextUtils;
import android.view.View;

import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.common.view.recycler.RecyclerItemTouchListener;

class TagsItemClickListener implements RecyclerItemTouchListener.OnItemClickListener {

    final TagsMainView mainView;

    TagsItemClickListener(TagsMainView mainView){
        this.mainView = mainView;
    }

    /**
     * The selection changes before the URL check and the current tag fields change after it. An
     * item with an empty URL therefore stays selected, but nothing is reloaded.
     */
    @Override
    public boolean onItemClick(View view, int position) {

        mainView.selectedIndex = position;
       mainView.tagsAdapter.setSelectedIndex(position);
        if (TextUtils.isEmpty( mainView.tagsAdapter.getTag(position).url)) {
            BaseActivity.showToast(mainView.context, "参数错误");
            return true;
        }

        mainView.currentTagId =  mainView.tagsAdapter.getTag(position).id;
        mainView.currentUrl =  mainView.tagsAdapter.getTag(position).url;

       // Emptying the sub-tag list and nextUrl first keeps the items and next-page link of the
       // previously selected tag out of the new results.
       mainView.subTagsAdapter.resetTags();
       mainView.nextUrl = null;

        MxStatisticsAgent.onEvent("TM_Channel_Tags_Firstlist_ZQW", "name_father", mainView.tagsAdapter.getTag(position).name);
        ChannelPathTracker.setNameFather( mainView.tagsAdapter.getTag(position).name);
       mainView.loadSelectedTags(false);

        return true;
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
