/*
 * Handles a tap on the mine entry by recording a statistics event with the login status and
 * opening MineActivity. On the first such tap it also hides the home tips view and stores a flag
 * so the tips stay hidden.
 */
package com.jalmelio.thememanager.presentation.home.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.mine.activities.MineActivity;

import java.util.LinkedHashMap;

class MineClickListener implements View.OnClickListener {

    final HomeActivity activity;

    MineClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        // Reported as "ok" when signed in and "no" otherwise.
        String status = "ok";
        if (!MxAccount.isLogin()) {
            status = "no";
        }

        // Keeps the event attributes in insertion order.
        LinkedHashMap<String, String> attrs = new LinkedHashMap<String, String>();
        attrs.put("LoginStatus", status);
        attrs.put("Source", "TM");
        MxStatisticsAgent.onEvent("TM_Mine_ZQW", attrs);

        Intent intent = new Intent(activity, MineActivity.class);
        activity.startActivity(intent);
        SharedPreferences preferences = activity.getSharedPreferences("tm_configure",
                Context.MODE_APPEND);
        // The flag defaults to true, so only the first tap hides the tips and clears the flag;
        // later taps skip this block.
        boolean show = preferences.getBoolean("isShowTagsHomeTipsWithDiy", true);
        if(show){
            activity.tipsView.setVisibility(View.GONE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isShowTagsHomeTipsWithDiy", false);
            // commit writes synchronously, so the flag is stored before onClick returns.
            editor.commit();
        }
    }
}
