/*
 * Supplies the pages of a tabbed pager, one MineTabFragment per tab config whose type is in
 * MineTabFragment.ALL_TYPES. The constructor filters the configs. getItem builds a fragment for a
 * position and caches the first one it makes there. reloadAll goes through getItem, so it calls
 * onReload on those cached fragments. compactMode is passed only into newly built fragments, so
 * setCompactMode affects only positions not yet cached.
 */
package app.mine.adapter;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import com.jalmelio.thememanager.presentation.mine.fragment.MineTabFragment;
import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;

import java.util.ArrayList;
import java.util.List;

public class MineTabsAdapter extends FragmentStatePagerAdapter {
    private ArrayList<MineHomePOJO.TabConfig> tabConfigs;
    private boolean compactMode;
    List<MineTabFragment> fragments=new ArrayList<>();
    public MineTabsAdapter(FragmentManager fm,ArrayList<MineHomePOJO.TabConfig> configs) {
        super(fm);
        tabConfigs=configs;
        for(int i=0;i<tabConfigs.size();i++){
            // Configs are removed from the given list itself. The i-- revisits the index that the
            // next entry slid into.
            if(!MineTabFragment.ALL_TYPES.contains(tabConfigs.get(i).getType())) {
                tabConfigs.remove(i);
                i--;
            }
        }
    }

    public void setCompactMode(boolean compact) {
        compactMode = compact;
    }

    public void reloadAll() {
        for (int i = 0; i < getCount(); i++) {
            MineTabFragment fragment = getItem(i);
            fragment.onReload();
        }
    }

    @Override
    public int getCount() {
        return tabConfigs==null?0:tabConfigs.size();
    }

    @Override
    public MineTabFragment getItem(int position) {
        MineHomePOJO.TabConfig tabConfig = tabConfigs.get(position);
        MineTabFragment fragment = MineTabFragment.create(tabConfig.getType(),tabConfig, compactMode);
        // A new fragment is built on every call but stored at this position only when no entry
        // exists for it. The entry at the position is returned.
        if (position >= fragments.size() || fragments.get(position) == null) {
            // Pads the list with nulls so that set() can reach a position requested out of order,
            // for example position 2 while the list is empty.
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            fragments.set(position, fragment);
        }
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabConfigs.get(position).title;
    }
}
