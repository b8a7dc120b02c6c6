/*
 * Holds the signed-in user's auth state as a Gson-mapped object, with accessors that substitute
 * defaults for missing values; fromJson parses it and toString writes the same public fields back
 * as JSON, so the two round-trip.
 */
package com.jalmelio.mxauth.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalmelio.mxauth.account.entity.MxAccount;

public class UserAuthInfo {

    public String token = "";

    public static class UserInfo {
        public int id;
        public String nickname = "游客";
        public String avatar = "";

        public String getAvatar(){
            if (TextUtils.isEmpty(avatar)) {
                return "http://images.example/5b6738da7ab2509680f68b32c6b7bd3ff358b348";
            }
            return avatar;
        }
    }

    public UserInfo user;

    /**
     * 用户未读消息
     */
    public int msgCount;

    /**
     * 登录方式
     */
    public String loginType;

    /**
     * A null or empty string yields a blank instance with no user; non-empty text is handed to
     * Gson, which throws on malformed JSON.
     */
    public static UserAuthInfo fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return new UserAuthInfo();
        }
        return new Gson().fromJson(jsonStr, UserAuthInfo.class);
    }

    public String getMsgCountText() {
        // Clamps the count to 0..99 for display: -3 gives "0", 42 gives "42", 150 gives "99".
        int count = Math.max(msgCount, 0);
        count = msgCount > 99 ? 99 : count;
        return String.valueOf(count);
    }

    public UserInfo getUser() {
        if (user == null) {
            return new UserInfo();
        }
        return user;
    }

    public boolean isLogin() {
        return user != null && user.id > 0 && MxAccount.isLogin();
    }

    public boolean isLoginWithJalmelio() {
        return !TextUtils.isEmpty(loginType) && loginType.equals("mx");
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
