/*
 * Shows a club's home page. It reads a target url (and openType) from the intent and fetches a
 * ClubHomePOJO. ClubHomeLoadSubscriber then fills the header and title, builds the tab pager on
 * the first load, and creates the menu popup when the response has a menu. The tab currently bound
 * as resultHandler receives reload requests and picked images from onActivityResult.
 * ClubHomeAppBarListener and ClubHomeTabClickListener read this activity's package-visible view
 * fields, so initAppBar and initViews must run before any load.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmelio.thememanager.R;
import app.theme.api.ApiRequest;
import app.club.pager.ClubTabPagerAdapter;
import app.club.tabs.ClubTabFragment;
import com.jalmelio.thememanager.presentation.club.pojo.ClubHomePOJO;
import com.jalmelio.thememanager.presentation.club.view.ClubHomeHeaderView;
import com.jalmelio.thememanager.presentation.club.view.ClubHomeMenuPopup;
import com.jalmelio.thememanager.presentation.common.view.appbar.CompatCollapsingToolbarLayout;
import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

import java.util.ArrayList;

public class ClubHomeActivity extends ChannelActivity implements View.OnClickListener {
    /**
     * Endpoint for the home data, taken from the intent; refresh and onNewIntent reload from
     * whatever value it holds.
     */
    private String url;
    TabLayout tabLayout;
    ViewPager viewPager;
    ClubTabPagerAdapter pagerAdapter;
    ImageView menuButton;
    public ClubHomeMenuPopup menuView;
    CompatCollapsingToolbarLayout collapsingToolbar;
    ClubHomeHeaderView headerView;
    AppBarLayout appBar;
    TextView toolbarTitle;
    CompatToolbarView toolbar;

    /**
     * Tab fragment that gets reloadData and onImagesPicked from onActivityResult; null until
     * setupTabs runs, and those calls are skipped while null.
     */
    private ClubTabFragment resultHandler;
    private View.OnClickListener tabClickListener = new ClubHomeTabClickListener(this);

    /**
     * The data URI's query wins over extras: an intent with data ?url=X uses X even if it also
     * carries a url extra. An empty or null url is reported through onChildEvent with code 2 and
     * returns false, so callers skip loading.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            url = data.getQueryParameter("url");
            openType = data.getQueryParameter("openType");
        } else {
            url = intent.getStringExtra("url");
            openType = intent.getStringExtra("openType");
        }

        if (TextUtils.isEmpty(url)) {
            onChildEvent(2, "参数错误");
            return false;
        }

        return true;
    }

    private void initAppBar() {
        appBar = (AppBarLayout) findViewById(R.id.appBar);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbar = (CompatToolbarView) findViewById(R.id.toolbar);

        appBar.addOnOffsetChangedListener(new ClubHomeAppBarListener(this));
    }

    private void initViews() {
        collapsingToolbar = (CompatCollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
        headerView = (ClubHomeHeaderView) findViewById(R.id.clubHomeHeader);
        tabLayout = (TabLayout) findViewById(R.id.navBar);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to three pages on each side of the current one attached, so nearby tabs are not
        // recreated when switching.
        viewPager.setOffscreenPageLimit(3);
        menuButton = (ImageView) findViewById(R.id.toolbarItems);
        menuButton.setOnClickListener(this);
    }

    /**
     * Reloads with refreshing=true, so the subscriber updates header, title and menu but keeps the
     * existing tabs and fragments.
     */
    public void refresh() {
        loadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        collapsingToolbar.resetLayout();
        super.onActivityResult(requestCode, resultCode, data);

        // These request/result pairs are checked before the null-data test because they need no
        // data: 1000/1001 and 1100/1101 do nothing, 1004/1005 reloads the current tab.
        if((requestCode == 1000 && resultCode==1001) || (requestCode == 1100 && resultCode==1101)){
            return;
        }else if(requestCode == 1004 &&resultCode ==1005){
            if (resultHandler != null) resultHandler.reloadData();
            return;
        }
        else if (data == null) {
            return;
        } else if(requestCode == 2003){
            String path = data.getStringArrayListExtra("outputList").get(0);
            menuView.uploadAvatar(path);
            return;
        }else if(requestCode == 2004){
            String path = data.getStringArrayListExtra("outputList").get(0);
            menuView.uploadBanner(path);
            return;
        }
        // Any other result carrying extras is passed to the current tab as a picked-image list.
        Bundle b = data.getExtras();
        if (b == null) {
            return;
        }
        if (resultHandler != null) resultHandler.onImagesPicked(b.getStringArrayList("outputList"));
    }

    @Override
    public void onClick(View v) {
        // menuView stays null until a response with a menu arrives, so earlier taps do nothing.
        if (menuView != null) menuView.togglePopup(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.tm_club_activity);
        super.onCreate(savedInstanceState);

        initAppBar();
        initViews();

        // Loads only when a url was found; otherwise parseIntent has already reported the error.
        if (parseIntent()) loadData(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) is handled here, finishing with any
        // shared-element transition; held-key repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so parseIntent reads the new one, then does a full load with
        // refreshing=false, which rebuilds the tabs.
        setIntent(intent);
        if (parseIntent()) loadData(false);
    }

    /**
     * onNext dereferences header, header.club and tabs, so any of these (or the whole response)
     * missing raises an error instead.
     */
    void checkResponse(ClubHomePOJO pojo) {
        if (pojo == null || pojo.header == null || pojo.tabs == null || pojo.header.club == null)
            throw new RuntimeException("接口数据错误");
    }

    private void loadData(boolean refreshing) {
        ApiRequest.get(url, ClubHomePOJO.class).subscribe(new ClubHomeLoadSubscriber(this, refreshing));
    }

    /**
     * Builds a fresh adapter on each call, so every non-refresh load replaces all tab fragments.
     */
    void setupTabs(ArrayList<ClubHomePOJO.TabConfig> tabs) {
        pagerAdapter = new ClubTabPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        // the first tab is shown before it is attached, so its setUserVisibleHint can't reach this activity
        setResultHandler(pagerAdapter.getItem(viewPager.getCurrentItem()));
        tabLayout.setupWithViewPager(viewPager);
        // With one tab the bar is hidden and no custom tab views are made, e.g. tabs.size()==1
        // sets GONE and returns here.
        if (tabs.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // Each tab gets a custom text view from the design library's tab text layout, copying the
        // bar's text colors and the tab text and marking the selected one. Its parent is tagged
        // with the index i and given tabClickListener, which refreshes a tab when it is tapped
        // while already current.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView v = (TextView) inflater.inflate(android.support.design.R.layout.design_layout_tab_text, null);
                tab.setCustomView(v);
                v.setTextColor(tabLayout.getTabTextColors());
                v.setText(tab.getText());
                if(tabLayout.getSelectedTabPosition() == i) {
                    v.setSelected(true);
                }
                if (tab.getCustomView() != null) {
                    View parent = (View)tab.getCustomView().getParent();
                    parent.setTag(i);
                    parent.setOnClickListener(tabClickListener);
                }
            }
        }
    }

    /**
     * Replaces the fragment that receives activity results; tab fragments other than the first
     * call this when they become visible.
     */
    public void setResultHandler(ClubTabFragment fragment) {
        this.resultHandler = fragment;
    }
}
