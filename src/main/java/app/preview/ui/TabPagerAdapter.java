/*
 * Supplies two GridListFragment tabs for one channel, each keyed by the tab string at the same
 * index, and remembers each created fragment in a map by position so later getItem calls return
 * it.
 */
package app.preview.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalmelio.thememanager.presentation.home.fragment.ChannelFragment;
import com.jalmelio.thememanager.presentation.subchannel.fragment.GridListFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index i of tabKeys goes with index i of tabTitles; getCount is driven by tabKeys alone.
     */
    private String[] tabKeys  = {"hot","time"};
    private String[] tabTitles  = {"热门","最新"};
    private Map<Integer, ChannelFragment> fragments = new HashMap<>();
    private String channelId;

    public TabPagerAdapter(FragmentManager fm, String channelId) {
        super(fm);
        this.channelId = channelId;
    }

    @Override
    public int getCount() {
        return tabKeys.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Looks for a cached fragment stored under this position; a null entry is dropped and a
        // new fragment is built below.
        Iterator<Map.Entry<Integer,ChannelFragment>> iter = fragments.entrySet().iterator();
        while (iter.hasNext()){
            Map.Entry<Integer,ChannelFragment> entry = iter.next();
            if (entry.getKey() == position){
                if (entry.getValue()!=null){
                    return entry.getValue();
                }else {
                    fragments.remove(entry.getKey());
                }
            }
        }
        GridListFragment fragment = new GridListFragment();
        // E.g. position 1 creates a fragment for channelId with key "time".
        fragment = GridListFragment.newInstance(channelId, tabKeys[position]);
        fragments.put(position,fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
