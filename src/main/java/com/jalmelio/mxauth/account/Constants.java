/*
 * Holds the account module's shared values: relative API paths, full page URLs, result codes,
 * OAuth provider names and tag strings. API_BASE is the only mutable field;
 * MxAccountApplication.init overwrites it with the test or production host, so code that reads it
 * should run after init. URL_AGREEMENT and URL_POLICY are fixed when the class is first loaded.
 */
package com.jalmelio.mxauth.account;

import app.account.ApiUrls;

public class Constants {

    /**
     * Left non-final so init can switch it to the test host. The value set here is the production
     * default.
     */
    public static String API_BASE = "https://passport.app.example/";

    /**
     * Not a compile-time constant: ApiUrls.getBaseUrl() is evaluated once when Constants is
     * initialized. If Constants is already loaded before ApiUrls.setBaseUrl runs, as in the test
     * branch of init, this URL keeps the earlier base.
     */
    public static final String URL_AGREEMENT = ApiUrls.getBaseUrl() + "h5/accounts.php?do=Misc.Tpl&file=policy%5Caccount";

    public static final String URL_POLICY = ApiUrls.getBaseUrl() + "h5/accounts.php?do=Misc.Tpl&file=policy%5Clauncher";

    /**
     * Paths from here on are relative and are joined to a base URL by the caller.
     */
    public static final String API_PASSWORD_CMCC = "/api/password/cmpassport";

    public static final String API_PASSWORD_PHONE = "/api/password/phonenum";

    public static final String API_PASSWORD_EMAIL = "/api/password/email";

    public static final String API_WEIBO_USER_INFO = "https://api.weibo.com/2/eps/user/info.json";

    public static final String API_REGISTER = "/api/token/phonenum";

    public static final String API_LOGIN = "/api/token/account";

    public static final String API_OAUTH_LOGTIN = "/api/token/oauth";

    public static final String API_ACCOUNT_INFO = "/api/account/info";

    public static final String API_ACCOUNT_PROFILE = "/api/account/profile";

    public static final String API_VERIFY_PASSWORD = "/api/verifycode/password";

    public static final String API_TOKEN_UPDATE = "/api/token/info";

    public static final String API_RESET_PWD_BY_PWD = "/api/password/info";

    public static final String API_ACCOUNT_PHONE = "/api/account/phonenum";

    public static final String API_SEND_PHONE_VERIFY_CODE = "/api/verifycode/phonenum";

    public static final String API_SEND_EMAIL_VERIFY_CODE = "/api/verifycode/email";

    public static final String API_UPDATE_CONTACT = "/api/account/contact";

    public static final String API_ALLOWED_PRODUCT = "/api/product/icon";

    public static final String API_THIRD_PARTH_BIND = "api/account/oauth";

    public static final String API_bind = "/growth.php?do=Lrqd.Task&type=bindPhone";


    /**
     * Result codes run from 1000 to 1015 with no gaps or repeats, so each account flow outcome can
     * be told apart. A new code needs a value not already used here.
     */
    public static final int RESULT_CODE_LOGIN_CANCEL = 1000;

    public static final int RESULT_CODE_LOGIN = 1001;

    public static final int RESULT_CODE_REGISTER = 1002;

    public static final int RESULT_CODE_COMPLETE_INFO = 1003;

    public static final int RESULT_CODE_THIRD_PARTY = 1004;

    public static final int RESULT_CODE_THIRD_PARTY_BINDING = 1005;

    public static final int RESULT_CODE_RESET_BY_PHONE = 1006;

    public static final int RESULT_CODE_RESET_BY_PASSWORD = 1007;

    public static final int RESULT_CODE_FIND_BY_PHONE = 1008;

    public static final int RESULT_CODE_FIND_BY_EMAIL = 1009;

    public static final int RESULT_CODE_RESET_PHONE = 1010;

    public static final int RESULT_CODE_BIND_PHONE = 1011;

    public static final int RESULT_CODE_BIND_PHONE_SUCCESS = 1012;

    public static final int RESULT_CODE_BIND_PHONE_FAIL = 1013;

    public static final int RESULT_CODE_SET_PASSWORD = 1014;

    public static final int RESULT_CODE_SET_PASSWORD_SECCUSS = 1015;


    /**
     * Provider identifiers given as plain lowercase strings.
     */
    public static final String API_OAUTH_WECHAT = "wechat";

    public static final String API_OAUTH_WEIBO = "weibo";

    public static final String API_OAUTH_QQ = "qq";

    public static final String API_OAUTH_XIAOMI = "xiaomi";

    public static final String TAG_ACCOUNT = "sp_account";

    public static final String TAG_TOKEN = "sp_mx_token";

    public static final String TAG_USER = "sp_user";

    public static final String TAG_SOURCE = "mx_account_sp_source";

    public static final String LOGIN_ACTION_WECHAT_RESP = "wechat_resp";


}
