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
     * The selection and the current tag fields change before the URL check. An item with an empty
     * URL therefore stays selected, but nothing is reloaded.
     */
    @Override
    public boolean onItemClick(View view, int position) {

        mainView.selectedIndex = position;
       mainView.tagsAdapter.setSelectedPosition(position);
        mainView.currentTagId =  mainView.tagsAdapter.getItem(position).id;
        mainView.currentUrl =  mainView.tagsAdapter.getItem(position).url;

        if (TextUtils.isEmpty( mainView.currentUrl)) {
            BaseActivity.findCallbackHost(mainView.context).showToast("参数错误");
            return true;
        }

       // Cleared before the reload so that the new tag's first page is not mixed with pages of the
       // previous tag.
       mainView.subTagsAdapter.clear();
       mainView.nextUrl = null;

        MxStatisticsAgent.onEvent("TM_Channel_Tags_Firstlist_ZQW", "name_father", mainView.tagsAdapter.getItem(position).name);
        ChannelPathTracker.setNameFather( mainView.tagsAdapter.getItem(position).name);
       mainView.reloadTags(false);

        // Both paths return true, so the click is always consumed.
        return true;
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
