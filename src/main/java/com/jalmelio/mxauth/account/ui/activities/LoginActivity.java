package com.jalmelio.mxauth.account.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.account.ResourceIds;
import app.auth.platform.AuthHelper;
import app.config.LayoutRes;
import app.config.ResIds;
import app.resource.AuthCallback;

import rx.Subscriber;

import com.library.auth.pojo.AuthPOJO;
import com.library.auth.pojo.WechatInfo;
import com.jalmelio.mxauth.account.Constants;
import com.jalmelio.mxauth.account.api.AccountApi;
import com.jalmelio.mxauth.account.api.ApiException;
import com.jalmelio.mxauth.account.api.MxSubscriber;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.pojo.AccountPOJO;
import com.jalmelio.mxauth.account.ui.views.MXToolbar;
import com.jalmelio.mxauth.account.ui.views.MxEditTextAccount;
import com.jalmelio.mxauth.account.ui.views.MxEditTextPassword;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.entity.UserProfile;
import com.jalmelio.mxauth.srv.AuthManager;
import com.jalmelio.mxauth.srv.MxAuthStateReceiver;
import com.jalmelio.mxauth.srv.ProfileService;

/**
 * 登录页面: by phone and password, or by QQ or WeChat. A sign-in stores the token and account
 * (MxAccount), then the profile as the auth info (AuthManager), broadcasts the login and returns
 * 1001 to the caller; back returns 1000. Registering from here returns 1002 or 1003.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private MXToolbar mToolBar;
    private MxEditTextAccount mEdtAccount;
    private MxEditTextPassword mEdtPassword;
    private String mSource = "other";

    private AuthHelper mAuthHelper;
    private AuthCallback mAuthCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mx_account_activity_login);
        mContext = this;
        String source = getIntent().getStringExtra("source");
        if (source != null) {
            mSource = source;
        }
        isBackOnLauncher = getIntent().getBooleanExtra("isBackOnLauncher", isBackOnLauncher);
        initView();
        initAuth();
    }

    private void initView() {
        mToolBar = (MXToolbar) findViewById(ResIds.toolbar);
        mToolBar.setTitleText(getResources().getString(ResourceIds.mx_account_login));
        mEdtAccount = (MxEditTextAccount) findViewById(ResIds.account_name);
        mEdtPassword = (MxEditTextPassword) findViewById(ResIds.account_password);
        mEdtPassword.setMaxLength(20);
        // Prefilled with the number a code was last sent to.
        mEdtAccount.setText(getSaveString("mAccount"));

        findViewById(ResIds.btn_login).setOnClickListener(this);
        findViewById(ResIds.tv_register).setOnClickListener(this);
        findViewById(ResIds.tv_forget_pwd).setOnClickListener(this);
        findViewById(ResIds.ll_login_qq).setOnClickListener(this);
        findViewById(ResIds.ll_login_wechat).setOnClickListener(this);
    }

    private void initAuth() {
        mAuthHelper = new AuthHelper(this);
        mAuthCallback = new AuthCallback() {
            @Override
            public void onSuccess(AuthPOJO pojo) {
                oauth(pojo.token, pojo.platform);
            }

            @Override
            public void onFail(AuthPOJO pojo) {
                cancelLoading();
                Toast.makeText(mContext, "授权出错:" + pojo.message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                cancelLoading();
                Toast.makeText(mContext, "取消登录", Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void login() {
        String account = mEdtAccount.getText();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_name), Toast.LENGTH_SHORT).show();
            mEdtAccount.warning();
            return;
        }
        String password = mEdtPassword.getText();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_password), Toast.LENGTH_SHORT).show();
            mEdtPassword.warning();
            return;
        }
        showLoading();
        AccountApi.login(account, password).subscribe(new LoginSubscriber("mx"));
    }

    /**
     * Signs in with a platform's access token (a WeChat sign-in gives its auth code).
     */
    private void oauth(String accessToken, String platform) {
        showLoading();
        AccountApi.oauth(accessToken, platform).subscribe(new LoginSubscriber(platform));
    }

    /**
     * Stores the account and token, then loads the profile that makes up the auth info.
     */
    private class LoginSubscriber extends MxSubscriber<AccountPOJO> {
        final String loginType;

        LoginSubscriber(String loginType) {
            this.loginType = loginType;
        }

        @Override
        protected void onError(ApiException e) {
            cancelLoading();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(AccountPOJO accountPOJO) {
            MxAccount accountInfo = new MxAccount();
            accountInfo.token = accountPOJO.token;
            accountInfo.accountId = accountPOJO.account_id;
            accountInfo.hasPhoneNumber = accountPOJO.has_phonenum;
            MxAccount.updateAccountInfo(accountInfo);
            MxAccount.updateToken(accountPOJO.token);
            loadProfile(loginType);
        }
    }

    private void loadProfile(final String loginType) {
        ProfileService.getInstance(mContext).getProfile().subscribe(new Subscriber<UserProfile>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(UserProfile userProfile) {
                cancelLoading();
                UserAuthInfo userAuthInfo = new UserAuthInfo();
                UserAuthInfo.UserInfo userInfo = new UserAuthInfo.UserInfo();
                userInfo.avatar = userProfile.avatar;
                userInfo.nickname = userProfile.nickname;
                userInfo.id = userProfile.uid;
                userAuthInfo.user = userInfo;
                userAuthInfo.token = MxAccount.getToken();
                userAuthInfo.loginType = loginType;
                AuthManager.initialize(mContext).saveAuthInfo(userAuthInfo);
                MxAuthStateReceiver.sendStateBroadcast(mContext, true, userAuthInfo);
                Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_login_success), Toast.LENGTH_SHORT).show();
                setResult(Constants.RESULT_CODE_LOGIN);
                finishThis();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == ResIds.btn_login) {
            login();
        } else if (id == ResIds.tv_register) {
            Intent intent = new Intent(mContext, RegisterActivity.class);
            intent.putExtra("source", mSource);
            intent.putExtra("isBackOnLauncher", isBackOnLauncher);
            startActivityForResult(intent, 1002);
        } else if (id == ResIds.tv_forget_pwd) {
            startActivity(new Intent(mContext, ForgetPasswordActivity.class));
        } else if (id == ResIds.ll_login_qq) {
            // A WeChat answer left from before must not sign in later.
            MxAccount.updateWechat(null);
            showLoading();
            mAuthHelper.loginQq(mAuthCallback);
        } else if (id == ResIds.ll_login_wechat) {
            MxAccount.updateWechat(null);
            mAuthHelper.loginWechat(mAuthCallback);
        }
    }

    /**
     * A WeChat sign-in answer, stored by WXEntryActivity while WeChat was in front.
     */
    private void onWechatResp() {
        WechatInfo wechatInfo = MxAccount.getWechatInfo();
        if (wechatInfo == null || "share".equals(wechatInfo.type)) {
            return;
        }
        MxAccount.updateWechat(null);
        if (!wechatInfo.isSuccess) {
            Toast.makeText(mContext, "微信登录失败:" + wechatInfo.errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            oauth(wechatInfo.code, "wechat");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onWechatResp();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mAuthHelper.handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registering signs in as well: its result goes on to this screen's caller.
        if (resultCode == Constants.RESULT_CODE_REGISTER
                || resultCode == Constants.RESULT_CODE_COMPLETE_INFO) {
            setResult(resultCode);
            finishThis();
            return;
        }
        mAuthHelper.handleResult(requestCode, resultCode, data, "qq");
    }

    @Override
    public void onBackPressed() {
        setResult(Constants.RESULT_CODE_LOGIN_CANCEL);
        finishThis();
    }
}
