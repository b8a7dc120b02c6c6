/*
 * Subscribe click handler for GridTabsActivity. It toggles the subscription for a logged-in user,
 * ignoring rapid repeats, and otherwise starts a login with "other".
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.view.View;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class GridTabsSubscribeClickListener implements View.OnClickListener {

    final GridTabsActivity activity;

    GridTabsSubscribeClickListener(GridTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(MxAccount.isLogin()){
            // isRapidRepeat drops a click that follows another too closely, so one subscription
            // request goes out per tap.
            if(!BaseActivity.isRapidRepeat())
                activity.toggleSubscribe();
        }else {
            MxAccount.login(activity,"other");
        }
    }
}
