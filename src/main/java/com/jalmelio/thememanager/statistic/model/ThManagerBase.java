/*
 * Statistics base record that holds the signed-in account id and an account type that is always
 * empty; the account id falls back to an empty string whenever reading it fails.
 */
package com.jalmelio.thememanager.statistic.model;

import android.content.Context;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.sdk.statistics.model.Base;

public class ThManagerBase extends Base {
    public String login_ac = "";
    public String login_ac_type = "";

    public ThManagerBase(Context context) {
        login_ac = getLoginAccountId();
        login_ac_type = "";
    }

    /**
     * Any exception is caught here, including the one thrown when getUserInfo() returns null, and
     * each yields "".
     */
    private String getLoginAccountId() {
        try {
            return MxAccount.getUserInfo().accountId;
        } catch (Exception e) {
            return "";
        }
    }
}
