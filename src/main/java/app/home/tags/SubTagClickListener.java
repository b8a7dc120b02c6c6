/*
 * Handles a tap on one sub-tag row. It clears that tag's update badge through the adapter and logs
 * the tag name to statistics and the channel path tracker. It then records the selection on the
 * adapter and hands the tag to the adapter's listener.
 */
package app.home.tags;

import android.view.View;

import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.home.pojo.TagsPOJO;

class SubTagClickListener implements View.OnClickListener {
    final SubTagsAdapter owner;
    final int position;
    final TagsPOJO.SubTags tag;

    SubTagClickListener(
            SubTagsAdapter owner,
            int position,
            TagsPOJO.SubTags tag) {
        this.owner = owner;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // Position was captured at bind time, and an emptied list means the row is stale, so the
        // tap is ignored.
        if (owner.subTags.isEmpty()) {
            return;
        }

        owner.clearUpdate(position, tag);
        MxStatisticsAgent.onEvent("TM_Channel_Tags_Secondlist_ZQW", "name_son", owner.subTags.get(position).name);
        ChannelPathTracker.setNameSon(owner.subTags.get(position).name);

        // Selection is stored before handlePojo so that a later updateSubscription can rebind this
        // row.
        owner.selectedTag = tag;
        owner.selectedPosition = position;
        owner.listener.handlePojo(tag);
    }
}
