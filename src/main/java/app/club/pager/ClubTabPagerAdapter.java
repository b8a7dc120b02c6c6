/*
 * Supplies one ClubTabFragment per supported tab configuration to a FragmentStatePagerAdapter, and
 * takes each page title from its config. The constructor filters out tab types that have no
 * fragment. Created fragments are cached by position in a map, so repeated getItem calls for a
 * position return the same instance.
 */
package app.club.pager;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import app.club.tabs.ClubTabFragment;

import com.jalmelio.thememanager.presentation.club.pojo.ClubHomePOJO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClubTabPagerAdapter extends FragmentStatePagerAdapter {

    private Map<Integer, ClubTabFragment> fragments;
    private ArrayList<ClubHomePOJO.TabConfig> tabs;

    public ClubTabPagerAdapter(FragmentManager fm, ArrayList<ClubHomePOJO.TabConfig> tabs) {
        super(fm);
        this.tabs = tabs;
        // drop tabs whose type has no matching fragment
        for (int i = 0; i < this.tabs.size(); i++) {
            if (!ClubTabFragment.tabTypes.contains(this.tabs.get(i).getType())) {
                // Removes the tab from the very list the caller passed in, then steps i back so
                // the element that shifts into slot i is also checked; with unsupported tabs at 0
                // and 1, both are dropped.
                this.tabs.remove(i);
                i--;
            }
        }
        fragments = new HashMap<>();
    }

    @Override
    public int getCount() {
        if (tabs == null) {
            return 0;
        }
        return tabs.size();
    }

    @Override
    public ClubTabFragment getItem(int position) {
        for (Map.Entry<Integer, ClubTabFragment> entry : fragments.entrySet()) {
            Integer index = entry.getKey();
            // The boxed key is compared with the int position by value through unboxing; a null
            // cached value is dropped so that a fresh fragment is created below.
            if (index == position) {
                if (entry.getValue() != null) {
                    return entry.getValue();
                } else {
                    fragments.remove(index);
                }
            }
        }
        ClubTabFragment fragment = ClubTabFragment.createTab(tabs.get(position).getType(), tabs.get(position));
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

}
