/*
 * Backs a tab pager with an ordered list of titled fragments: addTab appends, and position n in
 * getItem and getPageTitle is the n-th tab added. addTab does not notify the pager of the change.
 */
package app.club.pager;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalmelio.thememanager.presentation.common.view.BaseFragment;

import java.util.ArrayList;

public class ClubPagerAdapter extends FragmentStatePagerAdapter {
    public ClubPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private ArrayList<TabItem> tabs = new ArrayList<>();

    public void addTab( String title, BaseFragment fragment ) {
        TabItem tab = new TabItem(title, fragment);
        tabs.add(tab);
    }

    @Override
    public Fragment getItem( int position ) {
        // Returns the same stored instance each time, so the fragment given to addTab is the one
        // shown; a position outside 0..getCount()-1 throws from ArrayList.get.
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle( int position ) {
        return tabs.get(position).title;
    }



    /**
     * Non-static inner class, so each tab keeps a reference to its adapter.
     */
    public class TabItem {
        public BaseFragment fragment;
        public String title;

        public TabItem( String title, BaseFragment fragment ) {
            this.title = title;
            this.fragment = fragment;
        }
    }
}
