package com.jalmelio.thememanager.presentation.mine.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import rx.Observable;

import com.library.auth.pojo.SharePOJO;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.srv.AuthManager;
import com.jalmelio.mxauth.srv.MxAuthStateReceiver;
import com.jalmelio.thememanager.misc.share.TmShareActivity;
import com.jalmelio.thememanager.presentation.common.pojo.UserPOJO;
import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.presentation.mine.behavior.MineHeaderPagerBehavior;
import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;
import com.jalmelio.thememanager.presentation.mine.view.MineHomeHeaderView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.utils.ToastUtils;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.UserApi;
import app.mine.adapter.MineTabsAdapter;

import java.util.ArrayList;

public class MineHomeActivity extends ChannelActivity implements MxAuthStateReceiver.AuthStateListener, MineHeaderPagerBehavior.HeaderPagerListener {

    private String className = MineHomeActivity.class.getName();

    CompatToolbarView toolbar;
    MineHomeHeaderView headerView;
    TextView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Taken from the header pager's CoordinatorLayout params in initViews. Registering this
     * activity as its listener is what routes onAnimating, onExpanded and onCollapsed here.
     */
    public MineHeaderPagerBehavior headerBehavior;

    private MineTabsAdapter adapter;
    private MxAuthStateReceiver authReceiver;
    /**
     * Public flag: when it is true, the next onResume reloads with manual=true and then clears it.
     */
    public boolean needsRefresh;
    private TextView copyrightView;
    private ImageView shareView;
    String copyrightUrl = null;
    /**
     * The share fields are filled only by updateHeader's share branch and are never cleared there,
     * so they keep the last values they were given.
     */
    private String shareTitle;
    private String shareDes;
    private String shareAvatar;
    private String shareUrl;
    private SharePOJO sharePojo;
    private String shareUid;

    private void initViews() {
        toolbar = (CompatToolbarView) findViewById(ResIds.toolbar);
        headerView = (MineHomeHeaderView) findViewById(ResIds.mineHomeHeader);
        tabLayout = (TabLayout) findViewById(ResIds.navBar);
        viewPager = (ViewPager) findViewById(ResIds.pager);
        titleView = (TextView) findViewById(ResIds.toolbarTitle);

        View hpView = findViewById(ResIds.mine_header_pager);
        // The cast assumes the header pager sits directly in a CoordinatorLayout and that its
        // behavior is a MineHeaderPagerBehavior.
        CoordinatorLayout.LayoutParams head_pagerLp = (CoordinatorLayout.LayoutParams) hpView.getLayoutParams();
        headerBehavior = (MineHeaderPagerBehavior) head_pagerLp.getBehavior();
        headerBehavior.setListener(this);

        copyrightView = (TextView) findViewById(ResIds.tm_mine_copyright_txt);
        copyrightView.setOnClickListener(new EditorClickListener(this));

        shareView = (ImageView) findViewById(ResIds.tm_mine_iv_share);
        shareView.setOnClickListener(new HomeClickListener(this));
    }

    /**
     * Opens the share screen only when both shareUrl and shareTitle are non-empty; otherwise shows
     * a toast. One SharePOJO is kept and overwritten on each call; shareUid is sent as the cate id
     * and shareUrl as the url.
     */
    final void share() {
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareTitle)) {
            if (sharePojo == null) {
                sharePojo = new SharePOJO();
            }
            sharePojo.setShareTitle(shareTitle);
            sharePojo.setShareCateid(shareUid);
            sharePojo.setShareDes(shareDes);
            sharePojo.setSharePre(shareAvatar);
            sharePojo.setShareUrl(shareUrl);
            sharePojo.setShareType("mineHome");

            Intent intent = new Intent(this, TmShareActivity.class);
            intent.putExtra("SHAREPOJO", sharePojo);
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, "分享参数错误，暂时无法分享", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onAnimating(int status) {
        // The status goes straight to setVisibility, so the behavior must report View visibility
        // constants.
        toolbar.setVisibility(status);
    }

    @Override
    public void onExpanded() {

    }

    @Override
    public void onCollapsed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout already exists when the
        // base class's onCreate runs.
        setContentView(LayoutRes.tm_mine_home_activity);
        super.onCreate(savedInstanceState);

        initViews();

        loadMineHome(false);

        // This activity is passed in as the AuthStateListener, so broadcasts with the auth-state
        // action reach onAuthChanged.
        authReceiver = new MxAuthStateReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.jalmelio.mxauth.state.broadcast");
        registerReceiver(authReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        if (authReceiver != null) {
            unregisterReceiver(authReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent must come first so that loadMineHome reads the uid or url of the new intent
        // rather than the old one.
        setIntent(intent);
        loadMineHome(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            loadMineHome(true);
            needsRefresh = false;
        }
        // Runs on every resume, whether or not a reload happened.
        headerView.showPendingMedal();
    }

    @Override
    public void handleBack() {
        // With the header expanded and tabs built, back reloads all tabs and calls expand instead
        // of leaving. Before setupTabs, adapter is null, so back always leaves.
        if (headerBehavior != null && adapter != null && headerBehavior.isExpanded()) {
            adapter.reloadAll();
            headerBehavior.expand();
        } else {
            try {
                // Failures from this empty commit or from onBackPressed are printed and swallowed,
                // so handleBack itself never throws.
                getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 请求首页接口
    private void loadMineHome(final boolean manual) {
        Observable<MineHomePOJO> ob;

        Intent intent = getIntent();
        // -1 means the uid extra is absent, and a uid takes precedence over a url. For example,
        // uid=42 calls getHome(42). With neither extra, the method returns and nothing is
        // requested.
        int uid = intent.getIntExtra("uid", -1);

        if (uid != -1) {
            // 通过uid获取用户信息
            ob = UserApi.getHome(uid);
        } else {
            // 直接调用url加载
            String url = intent.getStringExtra("url");
            if (url == null) {
                return;
            }
            ob = UserApi.getHomeByUrl(url);
        }

        // manual is false for create and new-intent loads, and true only for the flagged reload in
        // onResume.
        ob.subscribe(new MineHomeCallback(this, manual));
    }

    void validateHomeData(MineHomePOJO data) {
        // A null data, header, tabs or nickname raises this RuntimeException. A null header.user
        // would instead fail with a NullPointerException when nickname is read.
        if (data == null || data.header == null || data.tabs == null || data.header.user.nickname == null) {
            throw new RuntimeException("接口数据错误");
        }
    }

    void setupTabs(ArrayList<MineHomePOJO.TabConfig> tabs) {
        // ViewPager
        adapter = new MineTabsAdapter(getSupportFragmentManager(), tabs);
        // The "fromuser" extra turns on the adapter's compact mode and defaults to false.
        adapter.setCompactMode(getIntent().getBooleanExtra("fromuser", false));
        viewPager.setAdapter(adapter);
        // This is called after setAdapter so that the tabs mirror the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        // The tab strip shows only with two or more tabs. For example, 1 tab gives GONE and 3 tabs
        // give VISIBLE.
        if (tabs.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    void updateHeader(MineHomePOJO.Header header) {
        if (header == null) {
            copyrightView.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
            return;
        }

        if (header.copyright != null && !TextUtils.isEmpty(header.copyright.url)) {
            copyrightUrl = header.copyright.url;
            copyrightView.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.GONE);
        } else {
            copyrightView.setVisibility(View.GONE);
            // The same non-empty url and title test that share() applies, so the button is shown
            // only when sharing can proceed. header.user is dereferenced without a null check.
            if (!TextUtils.isEmpty(header.shareUrl) && !TextUtils.isEmpty(header.shareTitle)) {
                shareTitle = header.shareTitle;
                shareUrl = header.shareUrl;

                UserPOJO user = header.user;
                shareDes = user.nickname;
                shareAvatar = user.avatar;
                // The numeric uid becomes a string, so 42 becomes "42".
                shareUid = String.valueOf(user.uid);

                shareView.setVisibility(View.VISIBLE);
            } else {
                shareView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAuthChanged(UserAuthInfo authInfo) {
        // The auth info is persisted through the AuthManager singleton before the header view
        // shows it.
        AuthManager.getInstance().saveAuthInfo(authInfo);
        headerView.setUserAuth(authInfo);
    }

}
