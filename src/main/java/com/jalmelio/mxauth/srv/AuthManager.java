/*
 * Keeps the app's in-memory auth info and unread count, persisted in multiprocess preferences, and
 * updates them from the state broadcast it listens to. initialize must run before other calls,
 * since it loads stored data and registers the receiver; getInstance returns the same object
 * either way. setMsgCount broadcasts the new state, and onAuthChanged, fed by that broadcast,
 * replaces the held auth info.
 */
package com.jalmelio.mxauth.srv;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.utils.MultiprocessSharedPreferences;
import com.jalmelio.sdk.push.PushAgent;

/**
 * Authorization information manager
 */

public class AuthManager implements MxAuthStateReceiver.AuthStateListener {
    private boolean initialized = false;
    private Context appContext;
    private SharedPreferences authPrefs;
    private SharedPreferences countPrefs;


    private static class AuthManagerHolder {
        static final AuthManager instance = new AuthManager();
    }

    public static AuthManager initialize(Context context) {
        AuthManager manager = AuthManagerHolder.instance;
        manager.attach(context);
        return manager;
    }

    public static AuthManager getInstance() {
        return AuthManagerHolder.instance;
    }

    private AuthManager attach(Context context) {
        // Later calls return at once, so preferences are loaded and the receiver is registered
        // once only.
        if (initialized) return this;

        appContext = context.getApplicationContext();
        // Initialize authorization information
        authPrefs = context.getSharedPreferences("mx_auth_auth_info", Context.MODE_MULTI_PROCESS);
        countPrefs = MultiprocessSharedPreferences.getSharedPreferences(context, "countname", Context.MODE_PRIVATE);

        // Moves auth data from the old preference file to authkey and blanks the old entry, so the
        // move happens at most once per stored value.
        String authStr = authPrefs.getString("auth", null);
        // Copy to the new location if this data does exist
        if (authStr != null && !authStr.equals("")) {
            countPrefs.edit().putString("authkey", authStr).commit();
            authPrefs.edit().putString("auth", "").commit();
        }

        authStr = countPrefs.getString("authkey", null);
        authInfo = UserAuthInfo.fromJson(authStr);

        // News
        authInfo.msgCount = getMsgCount();

        // Register receiver
        MxAuthStateReceiver stateReceiver = new MxAuthStateReceiver(this);
        IntentFilter stateFilter = new IntentFilter("com.jalmelio.mxauth.state.broadcast");
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getApplicationContext().registerReceiver(stateReceiver, stateFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(stateReceiver, stateFilter);
        }

        initialized = true;
        return this;
    }

    public int getMsgCount() {
        return countPrefs.getInt("countmsg", 0);
    }


    private UserAuthInfo authInfo;

    @Override
    public void onAuthChanged(UserAuthInfo authInfo) {
        // User switched, update the push user id
        if (authInfo.getUser().id != this.authInfo.getUser().id) {
            // The push user id is updated only when the new info names a different user id; a
            // missing user counts as id 0.
            PushAgent.setMXUserId(appContext, authInfo.getUser().id);
        }
        this.authInfo = authInfo;
    }

    public void addMessages(int count) {
        setMsgCount(count + authInfo.msgCount);
    }

    /**
     * Clear Login Status
     */
    public void clearAuth() {
        // Removes only the stored copy; the in-memory authInfo and count are left as they are.
        countPrefs.edit().remove("authkey").commit();
    }

    public UserAuthInfo getAuthInfo() {
        return authInfo;
    }

    /**
     * Save authorization information
     */
    public void saveAuthInfo(UserAuthInfo userAuthInfo) {
        countPrefs.edit().putString("authkey", userAuthInfo.toString()).commit();
    }


    public void setMsgCount(int count) {
        authInfo.msgCount = count;
        // The broadcast goes out before the count is saved; when logged out it carries no auth
        // data, so the receiver hands onAuthChanged a blank UserAuthInfo with msgCount 0.
        MxAuthStateReceiver.sendStateBroadcast(appContext, authInfo.isLogin(), authInfo);
        boolean commit = countPrefs.edit().putInt("countmsg", count).commit();
        Log.v("double", "value = " + count + ", commit = " + commit);
    }

}
