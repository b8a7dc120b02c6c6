/*
 * Shows a club tab's theme list. newInstance stores the tab's URL in the fragment arguments, and
 * onCreateView reads it back, inflates the layout, hands the error view and list to the parent
 * class, wires the floating button and finally points the list at that URL. The view fields are
 * only filled once onCreateView runs, so refresh does nothing before then.
 */
package app.club.tabs;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.club.pojo.ClubHomePOJO;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.common.view.themelist.ThemeListMainView;

public class ClubThemesFragment extends ClubTabFragment {
    /**
     * The URL travels through the arguments under the same key that onCreateView reads back, so
     * the two keys must match.
     */
    public static ClubThemesFragment newInstance(ClubHomePOJO.TabConfig tab) {
        ClubThemesFragment fragment = new ClubThemesFragment();

        Bundle args = new Bundle();
        args.putString("url", tab.url);
        fragment.setArguments(args);

        return fragment;
    }

    public ClubThemesFragment() {
        setPageUrl("/club/theme/");
    }

    private ThemeListMainView themeList;
    private FloatingActionButton fab;
    private String categoryUrl;

    private void initViews(View view) {
        bindErrorView((NetErrAndLoadView) view.findViewById(ResIds.netErrAndLoad));
        themeList = (ThemeListMainView) view.findViewById(ResIds.mainView);
        bindMainView(themeList, themeList);

        fab = (FloatingActionButton) view.findViewById(ResIds.fab);
    }

    private void setupFab() {
        fab.setOnClickListener(new ThemeContributeClickListener(this));
    }

    @Override
    public void refresh() {
        // Null until onCreateView has run, so a refresh that comes early is skipped.
        if (themeList != null) {
            themeList.smoothScrollToTop();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        categoryUrl = getArguments().getString("url");
        View v = inflater.inflate(LayoutRes.tm_club_home_fragment_themes, container, false);
        initViews(v);
        setupFab();
        themeList.setUrl(categoryUrl, 3);
        return v;
    }

}
