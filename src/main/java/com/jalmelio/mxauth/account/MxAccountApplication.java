/*
 * Static holder and setup entry for the account module: it keeps the Application and, in its
 * fullest form, chooses server hosts, initializes the API interceptor and client, and registers
 * the Weibo SDK. The three init overloads differ in scope. init(app) is the production form of
 * init(app, false); init(app, productName) stores only the application and product name and
 * initializes the interceptor, leaving hosts, ApiClient and Weibo untouched.
 */
package com.jalmelio.mxauth.account;

import android.app.Application;

import app.account.ApiUrls;
import com.sina.weibo.sdk.WbSdk;

import com.jalmelio.mxauth.account.api.ApiInterceptor;
import com.jalmelio.mxauth.srv.ApiClient;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class MxAccountApplication {

    private static Application application;

    private static IWXAPI mWxApi;

    private static boolean mIsTheme;

    private static String mProductName;

    public static Application getAppContext(){

        return application;
    }

    public static void init(Application application, boolean isTest){
        MxAccountApplication.application = application;
        // With isTest true, both Constants.API_BASE and ApiUrls point at test hosts. With false,
        // only API_BASE is reset, and ApiUrls keeps whatever base it already had.
        if (isTest) {
            Constants.API_BASE = "http://passport.router.test.app.example/";
            ApiUrls.setBaseUrl("http://contents.test.app.example/");
        }else {
            Constants.API_BASE = "https://passport.app.example/";
        }
        ApiInterceptor.getInstance().init(application);
        ApiClient.ClientHolder.instance.setContext(application);

        // The scope argument is one comma-separated list of Weibo permission names built by
        // concatenation, and the AuthInfo is registered through WbSdk.install.
        AuthInfo authInfo = new AuthInfo(application, "YOUR_WEIBO_APP_KEY", "http://www.app.example", "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,"
                + "invitation_write");
        WbSdk.install(application, authInfo);

    }

    public static void init(Application application){
        init(application, false);
    }

    public static void setApplication(Application application){
        // Replaces only the stored application and performs no other setup.
        MxAccountApplication.application = application;
    }

    public static void init(Application application, String productName){
        MxAccountApplication.application = application;
        mProductName = productName;
        ApiInterceptor.getInstance().init(application);
    }

}
