/*
 * Base of the home channel pages, plus a static registry of channels per group. loadChannels
 * fetches a group's channels and drops unknown types, and createFragment, getTitle and getCount
 * then read that list by group and index. Because the map is static and shared, loadChannels must
 * run for a group before any reader uses it. Subclasses supply refresh.
 */
package com.jalmelio.thememanager.presentation.home.fragment;

import android.content.Context;

import app.config2.ChannelConfigLoader;
import app.theme.callback.ChildViewListener;

import com.jalmelio.thememanager.misc.configure.pojo.ChannelPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseFragment;
import com.jalmelio.thememanager.presentation.search.fragment.SearchResultFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/***
 * 表示频道页面。内部根据频道的信息，创建对应的fragment.
 */
public abstract class ChannelFragment extends BaseFragment implements ChildViewListener {

    /**
     * The four channel types a page can be built for; channels of any other type are dropped on
     * load.
     */
    public static final List<String> channelTypes = new ArrayList<String>() {{
        add("cardList");
        add("gridList");
        add("tagsList");
        add("webList");
    }};

    public static Map<String, List<ChannelPOJO>> channelsByGroup = new HashMap<String, List<ChannelPOJO>>();

    /**
     * Picks the fragment class by type. A gridList in the "search:channels" group becomes a
     * SearchResultFragment, and anywhere else a GridFragment. Web channels pass only their url,
     * and an unknown type returns null.
     */
    public static ChannelFragment createFragment(String group, int index) {
        String type = channelsByGroup.get(group).get(index).type;
        if ("cardList".equals(type)) {
            return CardFragment.newInstance(channelsByGroup.get(group).get(index));
        } else if ("gridList".equals(type) && group.equals("search:channels")) {
            return SearchResultFragment.newInstance(channelsByGroup.get(group).get(index));
        } else if ("gridList".equals(type)) {
            return GridFragment.newInstance(channelsByGroup.get(group).get(index));
        } else if ("tagsList".equals(type)) {
            return TagsFragment.newInstance(channelsByGroup.get(group).get(index));
        } else if ("webList".equals(type)) {
            return WebFragment.newInstance(channelsByGroup.get(group).get(index).url);
        } else
            return null;
    }

    public static CharSequence getTitle(String group, int index) {
        return channelsByGroup.get(group).get(index).title;
    }

    public static int getCount(String group) {
        return channelsByGroup.get(group).size();
    }

    /*
    加载channels到列表中。
    */
    public static void loadChannels(Context context, String group) {
        List<ChannelPOJO> channels = ChannelConfigLoader.getInstance().getChannels(context, group);
        // An explicit iterator lets entries be removed while the list is walked.
        Iterator<ChannelPOJO> it = channels.iterator();
        while (it.hasNext()) {
            ChannelPOJO channel = it.next();
            if (!channelTypes.contains(channel.type)) {
                it.remove();
            }
        }
        // Replaces any list stored earlier for the same group.
        channelsByGroup.put(group, channels);
    }

    public abstract void refresh();
}
