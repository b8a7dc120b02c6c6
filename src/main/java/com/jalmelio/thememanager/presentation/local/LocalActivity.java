/*
 * Hosts the local themes and wallpapers screen. It has a toolbar whose header button toggles
 * MorePopupWindow, and a tab bar linked both ways to a ViewPager with one page per LocalType.
 * needDelete starts true and is cleared on every pause. It is set again by DeleteConfirmDialog for
 * a local theme, or from the need_delete extra of a result with codes 11 and 10.
 */
package com.jalmelio.thememanager.presentation.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.DrawableIds;
import app.config.LayoutRes;
import app.config.MenuResources;
import app.config.ResIds;

import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

public class LocalActivity extends ChannelActivity {
    LocalPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    MorePopupWindow morePopup;

    private AppBarLayout appBar;
    private CompatToolbarView toolbar;
    private TextView titleView;
    private ImageView headerImage;
    private Context activity;

    String tag = LocalActivity.class.getName();
    private boolean needDelete = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        setContentView(LayoutRes.tm_local_activity_local);

        super.onCreate(savedInstanceState);

        activity = this;
        initViews();
        initTabs();
        setTitle("");
    }

    private void initViews() {
        appBar = (AppBarLayout) findViewById(ResIds.appBar);
        titleView = (TextView) findViewById(ResIds.toolbarTitle);
        headerImage = (ImageView) findViewById(ResIds.header_image);
        toolbar = (CompatToolbarView)  findViewById(ResIds.toolbar);
        titleView.setText("本地主题");
        titleView.setVisibility(View.VISIBLE);
        headerImage.setVisibility(View.VISIBLE);
        headerImage.setImageResource(DrawableIds.tm_local_menu_btn_selector);
        morePopup = new MorePopupWindow(this);
        headerImage.setOnClickListener(new MoreButtonClickListener(this));
    }

    private void initTabs() {

        TabLayout tabLayout = (TabLayout) findViewById(ResIds.local_tab_layout);
        // Tabs follow LocalType declaration order and take each type's title, so tab i matches the
        // page LocalPagerAdapter builds from LocalType.values()[i].
        LocalType[] localTypes = LocalType.values();

        for (LocalType localType : localTypes) {
            TabLayout.Tab coursetabItem = tabLayout.newTab();
            coursetabItem.setText(localType.toString());
            tabLayout.addTab(coursetabItem);
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(ResIds.local_pager);
        // With one page kept on each side and two types, both pages stay alive once created.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new LocalPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Pager swipes move the tab selection, and TabSelectListener moves the pager when a tab is
        // tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabSelectListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These must match the 11 set in DeleteConfirmDialog.deleteFiles and the 10 passed by
        // MorePopupWindow when it starts batch delete.
        int RESULT_CODE = 11;
        int REQUEST_CODE = 10;

        if (resultCode == RESULT_CODE && requestCode == REQUEST_CODE) {
            // A result without the extra counts as true.
            setNeedDelete(data.getBooleanExtra("need_delete", true));

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuResources.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == ResIds.tm_local_menu_delete) {
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause clears the flag, so it stays true only if set after the last pause.
        // onActivityResult, for example, is delivered before onResume.
        needDelete = false;

    }

    public boolean isNeedDelete() {
        return needDelete;
    }

    public void setNeedDelete(boolean needDelete) {
        this.needDelete = needDelete;
    }
}
