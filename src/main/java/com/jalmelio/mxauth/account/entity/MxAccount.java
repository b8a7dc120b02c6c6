/*
 * Holds a user's account profile and, through static helpers, stores and reads the login state
 * with PrefsHelper under fixed keys: the token under "sp_mx_token", the profile under "sp_account"
 * and WeChat info under "mx_account_wechat". Login status depends only on whether the stored token
 * is non-empty. The login and phone-binding helpers start their activities for a result with
 * request codes 1001 and 1011, which the caller's onActivityResult must match. logout clears the
 * token, the profile and AuthManager's auth, then broadcasts a logged-out state.
 */
package com.jalmelio.mxauth.account.entity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.prefs.PrefsHelper;

import com.library.auth.pojo.WechatInfo;
import com.jalmelio.mxauth.account.MxAccountApplication;
import com.jalmelio.mxauth.account.ui.activities.AccountBindPhoneActivity;
import com.jalmelio.mxauth.account.ui.activities.LoginActivity;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.srv.AuthManager;
import com.jalmelio.mxauth.srv.MxAuthStateReceiver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MxAccount {

    public String accountId;
    public String nickname;
    public String password;
    public String token;
    public String phoneNumber;
    public boolean hasPhoneNumber;  // 是否已绑定手机号
    public String sex;
    public String avatarUrl;
    public boolean has_password; //是否有密码
    public String qq;  //用户的qq账号
    public String qqToken;  //QQ的accessToken
    public String wechat;
    public String wechatToken;
    public String access_token;
    public String weibo;
    public String weiboToken;
    public String xiaomi;
    public String email;


    /**
     * 检查是否登录，利用token来判断
     */
    public static boolean isLogin() {

        // A stored profile without a token still counts as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * from goes in the "source" extra and "way" is always "old".
     */
    public static void login(Activity activity, String from) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("source", from);
        intent.putExtra("way", "old");
        activity.startActivityForResult(intent, 1001);
    }

    public static void login(Activity activity) {
        login(activity, "other");
    }

    /**
     * 绑定手机号，请求码 1011
     *
     * @param activity
     */
    public static void bindPhone(Activity activity, String from) {
        Intent intent = new Intent(activity, AccountBindPhoneActivity.class);
        intent.putExtra("source", from);
        activity.startActivityForResult(intent, 1011);
    }

    /**
     * 绑定手机号
     *
     * @param activity
     */
    public static void bindPhone(Activity activity) {
        bindPhone(activity, "other");
    }

    /**
     * 获取账号信息
     *
     * @return
     */
    public static MxAccount getAccountInfo() {

        // Reads the same "sp_account" key as getUserInfo, so both return the same stored profile.
        return PrefsHelper.getObject(MxAccountApplication.getAppContext(), "sp_account", MxAccount.class);
    }

    /**
     * 获取令牌
     *
     * @return
     */
    public static String getToken() {

        return PrefsHelper.getAccountString(MxAccountApplication.getAppContext(), "sp_mx_token", "");
    }

    public static void updateWechat(WechatInfo wechat) {
        PrefsHelper.putAccountObject(MxAccountApplication.getAppContext(), "mx_account_wechat", wechat);
    }

    public static WechatInfo getWechatInfo() {

        return PrefsHelper.getObject(MxAccountApplication.getAppContext(), "mx_account_wechat", WechatInfo.class);
    }

    public static void updateToken(String token) {

        PrefsHelper.putAccountString(MxAccountApplication.getAppContext(), "sp_mx_token", token);
    }

    public static MxAccount getUserInfo() {

        return PrefsHelper.getObject(MxAccountApplication.getAppContext(), "sp_account", MxAccount.class);
    }

    public static void updateAccountInfo(MxAccount info) {

        PrefsHelper.putAccountObject(MxAccountApplication.getAppContext(), "sp_account", info);
    }

    /**
     * 验证手机号是否合法
     *
     * @param phoneNumber
     * @return
     */
    public static boolean isPhoneNumValid(String phoneNumber) {
        // Accepts exactly 11 digits starting with 1: "13800000000" matches, but the 10-digit
        // "1380000000" does not. A null argument throws from matcher.
        String regExp = "^1[0-9]{10}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    /**
     * 注销，清除sp内数据
     */
    public static void logout() {

        // The steps share one try, so if one throws, the steps after it are skipped and the
        // exception is only printed.
        try {
            MxAccount.updateToken(null);
            MxAccount.updateAccountInfo(null);
            AuthManager.initialize(MxAccountApplication.getAppContext())
                    .clearAuth();
            // Passing false with an empty UserAuthInfo announces the logged-out state to
            // receivers.
            MxAuthStateReceiver.sendStateBroadcast(MxAccountApplication.getAppContext(),
                    false, new UserAuthInfo());

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public String toString() {

        // Only the token, account ID and phone-binding flag are printed; the password and the
        // other fields are left out.
        return "token=" + token + ",account_id=" + accountId + ",hasPhoneNumber=" + hasPhoneNumber;
    }


}
