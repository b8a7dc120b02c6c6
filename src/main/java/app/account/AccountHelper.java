/*
 * Static entry points for account features: login checks and token reads go to MxAccount, auth
 * info and the two integer setters go through an AuthManager obtained from AuthManager.initialize,
 * and openProfile launches ProfileActivity. The class keeps no state of its own, so each call
 * reflects whatever the account and manager hold at that moment.
 */
package app.account;

import android.content.Context;
import android.content.Intent;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.srv.AuthManager;
import com.jalmelio.mxauth.ui.activities.ProfileActivity;

public class AccountHelper {

    /**
     * Answers from MxAccount.isLogin alone.
     */
    public static boolean isLoggedIn(Context context) {
        return MxAccount.isLogin();
    }

    /**
     * Builds an explicit intent for ProfileActivity and starts it with the caller's context.
     */
    public static void openProfile(Context context) {
        Intent intent = new Intent(context, ProfileActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the same MxAccount.getToken value as the no-argument getToken below.
     */
    public static String getAccessToken(Context context) {
        return MxAccount.getToken();
    }

    public static UserAuthInfo getAuthInfo(Context context) {
        // The manager is obtained through AuthManager.initialize on every call, then asked for its
        // auth info.
        AuthManager manager = AuthManager.initialize(context);
        return manager.getAuthInfo();
    }

    public static void setAuthState(Context context, int state) {
        AuthManager manager = AuthManager.initialize(context);
        // The state value is handed to the manager's setMsgCount unchanged.
        manager.setMsgCount(state);
    }

    public static void setAuthLevel(Context context, int level) {
        AuthManager manager = AuthManager.initialize(context);
        // The level is passed unchanged to the manager's addMessages.
        manager.addMessages(level);
    }

    public static String getToken() {
        return MxAccount.getToken();
    }
}
