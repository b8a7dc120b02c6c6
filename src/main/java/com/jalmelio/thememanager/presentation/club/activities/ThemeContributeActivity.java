/*
 * Lists the user's themes in two tabs, works and favorites, each a ThemeListFragment. Both tabs
 * share one param setup except sourceType, and one item click listener built with this activity.
 * onCreate reads url, finds the views, then builds the tabs, in that order because setupTabs needs
 * the views.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.jalmelio.thememanager.R;
import app.club.pager.ClubPagerAdapter;
import com.jalmelio.thememanager.presentation.common.view.themelist.ThemeListFragment;
import com.jalmelio.thememanager.presentation.common.view.themelist.ThemeListParams;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

/**
 * <p>贡献主题Activity<p/>
 */
public class ThemeContributeActivity extends ChannelActivity {
    /**
     * Read once from extras in onCreate, with no null check.
     */
    String url;
    /**
     * Created with the activity at construction; the same instance is set on both fragments.
     */
    private ThemeListFragment.ItemClickListener listener = new ContributeItemClickListener(this);
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ClubPagerAdapter pagerAdapter;

    private void readUrl() {
        url = getIntent().getStringExtra("url");
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.navBar);
        viewPager = (ViewPager) findViewById(R.id.pager);
    }

    private void setupTabs() {
        pagerAdapter = new ClubPagerAdapter(getSupportFragmentManager());
        // 我的作品
        ThemeListParams params = new ThemeListParams();
        params.fabEnabled = false;
        params.layout = 3;
        params.sourceType = 2;

        // The favorites params start from a clone of these and change only sourceType, 2 becoming
        // 3.
        ThemeListParams favoritesParams = params.clone();
        favoritesParams.sourceType = 3;

        ThemeListFragment worksFragment = ThemeListFragment.newInstance(params);
        ThemeListFragment favoritesFragment = ThemeListFragment.newInstance(favoritesParams);

        worksFragment.setOnItemClickListener(listener);
        favoritesFragment.setOnItemClickListener(listener);

        // Tab order is works then favorites. The adapter is set before setupWithViewPager, so
        // TabLayout takes these titles from the adapter's page titles.
        pagerAdapter.addTab("我的作品", worksFragment);
        pagerAdapter.addTab("我的收藏", favoritesFragment);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.tm_club_theme_contribute_activity);
        super.onCreate(savedInstanceState);

        setPageTag("/club/post/publishTheme/");

        readUrl();
        initViews();
        setupTabs();
    }
}
