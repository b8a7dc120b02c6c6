/*
 * Shows the growth-value detail list. onCreate applies the theme and sets the layout before
 * super.onCreate. It then finds the title, hooks the error/loading view and the main view into the
 * host, and finally asks the main view for "growth_detail".
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.mine.view.MineGradeMoreMainView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

import app.config.LayoutRes;
import app.config.ResIds;

public class MineGradeMoreActivity extends ChannelActivity {
    private MineGradeMoreMainView mainView;
    private TextView titleView;
    private void initToolbar(){
        titleView = (TextView) findViewById(ResIds.toolbarTitle);

    }
    private void initData(){
        // Must follow initToolbar and initViews, which assign titleView and mainView.
        titleView.setText("成长值明细");
        mainView.setData("growth_detail");
    }
    private void initViews(){
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
        mainView = (MineGradeMoreMainView) findViewById(ResIds.mainView);
        initChildHost(mainView, mainView);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        setContentView(LayoutRes.tm_mine_growthmore_activity);
        super.onCreate(savedInstanceState);
        this.setPageTag("/mine/fans/");
        initToolbar();
        initViews();
        initData();
    }
}
