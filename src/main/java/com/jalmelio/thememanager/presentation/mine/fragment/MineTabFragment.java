/*
 * Common base for the tabs on the mine page, with a factory that maps a type string to the
 * matching subclass.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import com.jalmelio.thememanager.presentation.common.view.BaseFragment;
import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;

public class MineTabFragment extends BaseFragment {
    /**
     * The three type names joined together with no separator.
     */
    public static final String ALL_TYPES = new StringBuffer().append("MINE_POSTS").append("H5").append("MINE_THEMES").toString();

    public static MineTabFragment create(String type, MineHomePOJO.TabConfig config, boolean b) {
        // Matching ignores case; an unknown type returns null, so callers must check the result.
        if (type.equalsIgnoreCase("MINE_THEMES")) {
            return MineHomeThemesFragment.newInstance(config, b);
        } else if (type.equalsIgnoreCase("H5")) {
            return MineH5Fragment.newInstance(config);
        } else if (type.equalsIgnoreCase("MINE_POSTS")) {
            return MinePostsFragment.newInstance(config);
        }
        return null;
    }

    public void onReload() {

    }
}
