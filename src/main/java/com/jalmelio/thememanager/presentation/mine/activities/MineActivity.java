/*
 * The user's mine page: it shows the account header and main view and reloads user info from
 * UserApi on first creation, on a login noticed in onResume, on certain activity results and on
 * pull-to-refresh. It listens for auth broadcasts to update the displayed auth info. onCreate
 * registers the auth receiver and adds a path, and onDestroy unregisters the receiver and removes
 * the last path. loadData derives a bind state from the account's phone number and hands the
 * response to MineUserInfoSubscriber along with the isError flag, which is true for refreshes.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.srv.MxAuthStateReceiver;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.misc.downapp.manager.UpgradeManager;
import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.mine.view.MineMainView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.utils.NetworkUtils2;
import com.jalmelio.thememanager.utils.PrefsHelper;

import app.account.AccountHelper;
import app.config.ColorIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.UserApi;
import app.home.state.StateHub;
import app.stats.channelpath.ChannelPathTracker;

import java.util.Calendar;

/**
 *  我的
 */
public class MineActivity extends ChannelActivity implements RefreshLayout.OnRefreshListener, MxAuthStateReceiver.AuthStateListener{

    private CompatToolbarView toolbar;
    private ImageView settingButton;
    private TextView tipsView;
    private UserAuthInfo userAuthInfo;
    private MxAuthStateReceiver authReceiver;
    MineMainView mainView;
    /**
     * Last login state seen; onResume compares it with the current state to reload once after a
     * login, and onAuthChanged clears it on logout.
     */
    private boolean wasLoggedIn = false;
    private String bindState = "0";//是否有绑定手机号默认为0 0表示未绑定 1表示绑定
    int  signDay=-1;//当天日期
    SharedPreferences prefs ;
    private void initTopBar(){
        toolbar = findViewById(ResIds.toolbar);
        settingButton = findViewById(ResIds.mineSetting);
        tipsView=findViewById(ResIds.tips);
        // tipsView loses its background unless need_upgrade_tip is stored as false and
        // UpgradeManager reports a new version.
        SharedPreferences preferences = getSharedPreferences("tm_upgrade_info", Context.MODE_APPEND);
        if(preferences.getBoolean("need_upgrade_tip",true)||!UpgradeManager.hasNewVersion(this)){
            tipsView.setBackgroundResource(ColorIds.transparent);

        }
        settingButton.setOnClickListener(new MineSettingClickListener(this));
    }

    private void initMainView(){
        mainView = findViewById(ResIds.mainView);
        mainView.setOnRefreshListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 with result 102 clears the selected tag, but only when the user is logged in
        // on return.
        if (requestCode == 100 && resultCode == 102 && MxAccount.isLogin()) {
            StateHub.getInstance().getTagState().setSelectedTag(null, 4);
        }

        // Result codes 10001 and 1001 to 1004 all trigger the same refresh; any other code does
        // nothing more.
        if(resultCode == 10001){
            this.onRefresh();
        }else if(resultCode == 1001){
            Log.e("ZGP","RESULT_CODE_LOGIN");
            this.onRefresh();
        } else if(resultCode == 1002){
            this.onRefresh();
        } else if(resultCode == 1003){
            this.onRefresh();
        } else if(resultCode == 1004){
            this.onRefresh();
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is applied and the layout set before super.onCreate runs, so the layout is
        // already in place when ChannelActivity.onCreate executes.
        applyTheme();
        setContentView(LayoutRes.tm_mine_activity);
        super.onCreate(savedInstanceState);

        // Captured before the first load, so onResume reloads only if a login happens afterwards.
        wasLoggedIn = MxAccount.isLogin();

        setPageTag("/mine/");

        ChannelPathTracker.addPath("/mine/");

        userAuthInfo = AccountHelper.getAuthInfo(this);

        authReceiver = new MxAuthStateReceiver(this);
        IntentFilter authFilter = new IntentFilter("com.jalmelio.mxauth.state.broadcast");
        registerReceiver(authReceiver, authFilter);
        initTopBar();
        initMainView();
        // false, so this first load shows no message when there is no network.
        loadData(false);

        // Only the day of the month is compared, so the same day number in another month also
        // matches.
        signDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);//系统当前 天
        prefs=getSharedPreferences("tm_configure", Context.MODE_APPEND);
        // The bind event is logged on each creation where the stored day differs from today and
        // the user is logged in without a phone number; this method itself never writes
        // MineHeaderSignDelete.
        if (signDay != prefs.getInt("MineHeaderSignDelete", -1) && MxAccount.isLogin()) {
            //检测绑定手机
            if (MxAccount.getAccountInfo() != null && MxAccount.getAccountInfo().hasPhoneNumber) {
            } else {
                MxStatisticsAgent.onEvent("TM_Bind_Show_LHC");
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Removes the path added in onCreate.
        ChannelPathTracker.removeLastPath();
        if(authReceiver != null){
            unregisterReceiver(authReceiver);
        }
        super.onDestroy();
        StateHub.getInstance().getRangeState().deleteObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mainView != null){
            mainView.updateTagsVisibility();
            // A true minefre flag is cleared before refreshing, so each time it is set it causes
            // exactly one refresh.
            if(PrefsHelper.getBoolean(this, "minefre")) {
                PrefsHelper.setBoolean(this, "minefre", false);
                this.onRefresh();
            }
        }

        // Reloads once after a login that happened while this page was in the background, then
        // records the login so later resumes skip it.
        if(!wasLoggedIn && MxAccount.isLogin()){
            loadData(false);
            wasLoggedIn = true;
        }
    }

    @Override
    public void onAuthChanged(UserAuthInfo authInfo) {
        userAuthInfo = authInfo;

        mainView.setUserAuth(userAuthInfo);

        // Only a logout resets wasLoggedIn; a login here is left for onResume to detect.
        if(!MxAccount.isLogin()){
            wasLoggedIn = false;
        }
    }

    public void loadData(boolean isError){
        mainView.setUserAuth(userAuthInfo);

        // Without a network nothing is requested; only loads with isError true end the refresh
        // with a message, shown for 1000.
        if(!NetworkUtils2.isNetworkAvailable(this)){
            if(isError){
                mainView.finishRefreshWithMessage(false, "木有网络啊", 1000);
            }
            return;
        }
        // bindState is recomputed on every load: "0" unless the logged-in account has a phone.
        bindState = "0";
        if (MxAccount.isLogin()) {
            if (MxAccount.getAccountInfo() != null && MxAccount.getAccountInfo().hasPhoneNumber) {//有绑定
                bindState = "1";
            }
        }

        UserApi.getMine(bindState)
                .subscribe(new MineUserInfoSubscriber(MineActivity.this, isError));
    }

    @Override
    public void onRefresh(){
        // Pull-to-refresh passes true so that a missing network ends the refresh with a message.
        loadData(true);
    }
}
