/*
 * Retry handler installed by GradeTaskCallback after a failed load: a click reloads through
 * refreshData only when the activity is logged in and MxAccount returns a non-empty token,
 * otherwise it does nothing.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

import com.jalmelio.mxauth.account.entity.MxAccount;

class GradeRetryClickListener implements View.OnClickListener {

    private final GradeTaskCallback host;

    GradeRetryClickListener(GradeTaskCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        String token = MxAccount.getToken();
        if (host.activity.isLoggedIn && !"".equals(token)) {
            host.activity.refreshData();
        }
    }
}
