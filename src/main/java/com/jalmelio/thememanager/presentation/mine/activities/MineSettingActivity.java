package com.jalmelio.thememanager.presentation.mine.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.AccountHelper;
import app.config.LayoutRes;
import app.config.ResIds;
import app.home.state.StateHub;

import com.jalmelio.growth.config.deviceinfo.DeviceInfo;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.ui.activities.ManagerInfoActivity;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.misc.downapp.manager.UpgradeManager;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

/**
 * 设置
 */
public class MineSettingActivity extends ChannelActivity implements View.OnClickListener {

    private View versionUpdateView;
    private View versionDeclarationView;//版权声明
    private View messageRemindView;//消息提醒

    private TextView versionNameText;
    private TextView tipsText;
    private View logoutView;
    private RelativeLayout accountManagerLayout;


    private void initViews() {
        versionNameText = (TextView) findViewById(ResIds.versionname);
        versionDeclarationView = findViewById(ResIds.versionDeclaration);
        messageRemindView = findViewById(ResIds.messageRemind);
        accountManagerLayout = (RelativeLayout) findViewById(ResIds.accountManager);
        logoutView = findViewById(ResIds.mineLogout);
        versionUpdateView = findViewById(ResIds.versionUpdate);
        tipsText = (TextView) findViewById(ResIds.tips);
        // The tip shows whenever UpgradeManager reports a newer version.
        tipsText.setVisibility(UpgradeManager.hasNewVersion(this) ? View.VISIBLE : View.GONE);
        versionNameText.setText(DeviceInfo.getInstance(this).getVersionName());

        SharedPreferences sharedPreferences = getSharedPreferences("tm_upgrade_info",
                Context.MODE_APPEND);
        // "need_upgrade_tip" reads as true when it was never written; onClick sets it to true on
        // each version-update tap.
        boolean upgradeTip = sharedPreferences.getBoolean("need_upgrade_tip", true);
        if (!upgradeTip) {
            if (UpgradeManager.hasNewVersion(this)) {
                tipsText.setVisibility(View.VISIBLE);
            }
        }

        // The logout row first follows AccountHelper; the MxAccount check below can only make it
        // visible, so a login reported by either one shows it.
        logoutView.setVisibility(AccountHelper.isLoggedIn(this) ? View.VISIBLE : View.GONE);
        versionDeclarationView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        versionUpdateView.setOnClickListener(this);
        messageRemindView.setOnClickListener(this);
        accountManagerLayout.setOnClickListener(this);
        // The account row is made visible only here; otherwise it keeps the layout's visibility.
        if (MxAccount.isLogin()) {
            accountManagerLayout.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == versionUpdateView) {
            SharedPreferences sharedPreferences = getSharedPreferences("tm_upgrade_info", Context.MODE_APPEND);
            if (sharedPreferences != null) {
                // commit writes synchronously, so the flag is stored before checkUpgrade runs.
                sharedPreferences.edit().putBoolean("need_upgrade_tip", true).commit();
            }
            UpgradeManager.checkUpgrade(this);
        } else if (v == messageRemindView) {
            MxStatisticsAgent.onEvent("TM_Mine_Setting_Message_ZQW");
            startActivity(new Intent(this, MineSettingMessageActivity.class));
        } else if (v == logoutView) {
            // Logout clears the selected tag through StateHub, then returns result code 10001 to
            // the caller before closing.
            MxAccount.logout();
            StateHub.getInstance().getTagState().setSelectedTag(null, 3);
            setResult(10001);
            finish();
        } else if (v == versionDeclarationView) {
            startActivity(new Intent(this, MineCopyrightActivity.class));
        } else if (v == accountManagerLayout) {
            // Login is checked at tap time: a logged-in user opens ManagerInfoActivity, and anyone
            // else is sent to MxAccount.login.
            if (MxAccount.isLogin()) {
                Intent intent = new Intent(this, ManagerInfoActivity.class);
                startActivity(intent);
            } else {
                MxAccount.login(this);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        setContentView(LayoutRes.tm_mine_activity_setting);
        super.onCreate(savedInstanceState);
        setPageTag("/mine/setting/");

        initViews();
    }

}
