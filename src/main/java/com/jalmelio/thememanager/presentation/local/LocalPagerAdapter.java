/*
 * Supplies one fragment per LocalType page and creates each through LocalFragmentFactory by
 * position. The fragments map holds only the fragments that are currently instantiated:
 * instantiateItem adds them by position and destroyItem removes them.
 */
package com.jalmelio.thememanager.presentation.local;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

public class LocalPagerAdapter extends FragmentStatePagerAdapter {

    SparseArray<Fragment> fragments = new SparseArray<>();
    int count;

    /**
     * count must not exceed the number of LocalType values, since getItem indexes
     * LocalType.values() by position.
     */
    public LocalPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int i) {
        return LocalFragmentFactory.createFragment(LocalType.values()[i]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment item = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
