/*
 * Supplies ChannelFragment pages for one channel. The constructor loads that channel's data
 * through ChannelFragment.loadChannels. Page count, titles and new fragments then come from
 * ChannelFragment's static methods, keyed by channel and position. Fragments built in getItem are
 * cached by position so that refresh can reach each one.
 */
package app.home.tags;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalmelio.thememanager.presentation.home.fragment.ChannelFragment;

import java.util.HashMap;
import java.util.Map;

public class TagsPagerAdapter extends FragmentPagerAdapter {
    String channel;
    private Map<Integer, ChannelFragment> fragments;

    public TagsPagerAdapter(Context context, String channel) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        super(((FragmentActivity) context).getSupportFragmentManager());
        this.channel = channel;
        ChannelFragment.loadChannels(context, channel);
        fragments = new HashMap<>();
    }

    @Override
    public int getCount() {
        return ChannelFragment.getCount(channel);
    }

    @Override
    public Fragment getItem(int position) {
        // Scans the cache for this position and returns a non-null cached fragment. Otherwise a
        // new fragment is created and stored under the position, replacing any entry.
        for (Map.Entry<Integer, ChannelFragment> entry : fragments.entrySet()) {
            Integer index = entry.getKey();
            if (index.intValue() == position) {
                if (entry.getValue() != null) {
                    return entry.getValue();
                } else {
                    //if the fragment stored for this key is null, remove the key
                    fragments.remove(index);
                }
            }
        }
        ChannelFragment fragment = ChannelFragment.createFragment(channel, position);
        fragments.put(position, fragment);
        return fragment;
    }

    public void refresh() {
        // Reaches only the fragments that getItem has built.
        for (Map.Entry<Integer, ChannelFragment> entry : fragments.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().refresh();
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ChannelFragment.getTitle(channel, position);
    }
}
