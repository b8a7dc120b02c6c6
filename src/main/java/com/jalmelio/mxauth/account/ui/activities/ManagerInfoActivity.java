/*
 * Shows which sign-in methods the current account has bound (password, phone, QQ, WeChat) and lets
 * the user bind, change or unbind them. getInfo loads the account from AccountApi, caches it
 * through MxAccount.updateAccountInfo, sets the bind flags and calls setInfo to refresh the rows.
 * A click stores the chosen operation in mOperationType and then opens another screen, starts a QQ
 * or WeChat login through AuthHelper, or shows a confirmation dialog. A successful login, a WeChat
 * result read in onResume, or a confirmed unbind ends in bindThridParty, which reloads the account
 * info.
 */
package com.jalmelio.mxauth.account.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.resource.AuthCallback;
import app.auth.platform.AuthHelper;
import app.config.ResIds;
import app.config.LayoutRes;
import app.account.ResourceIds;
import app.config.ResStyles;

import rx.Subscriber;

import com.library.auth.pojo.AuthPOJO;
import com.library.auth.pojo.WechatInfo;
import com.jalmelio.mxauth.account.api.AccountApi;
import com.jalmelio.mxauth.account.api.ApiException;
import com.jalmelio.mxauth.account.api.MxSubscriber;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.pojo.AccountInfoPOJO;
import com.jalmelio.mxauth.account.ui.views.AccountInfoItemView;
import com.jalmelio.mxauth.account.ui.views.MXToolbar;
import com.jalmelio.mxauth.account.ui.views.TipDialog;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;

public class ManagerInfoActivity extends BaseActivity implements View.OnClickListener {

    private MXToolbar mxToolbar;

    private AccountInfoItemView mResetPassword;
    private AccountInfoItemView mResetPhone;
    private AccountInfoItemView mResetQQ;
    private AccountInfoItemView mResetWeChat;

    /**
     * Bind flags are recomputed from non-empty server fields on every getInfo result, and onClick
     * reads them to choose between a confirmation dialog and a fresh bind.
     */
    private boolean mIsQQBind;
    private boolean mIsWechatBind;
    private boolean mIsWeiboBind;
    private boolean mIsPhoneBind;

    private AccountInfoPOJO accountInfoPOJO;
    /**
     * Chooses which screen the password row opens: change-by-old-password when true, set-password
     * when false.
     */
    private boolean ishasPassword;

    /**
     * Set by onClick to "resetPassword", "phone", "qq" or "wechat". The dialog's positive button
     * reads it when pressed, and onActivityResult passes it to AuthHelper.handleResult.
     */
    private String mOperationType = "phone";
    private Context mContext;

    //auth相关
    private AuthHelper mAuthApi;
    /**
     * Built in initAuth and passed to loginQq and loginWechat, so initAuth must run before any
     * click.
     */
    private AuthCallback mAuthListener;

    /**
     * Shows the loading state and asks the server to bind or unbind a platform. A null token,
     * which the confirmation dialog passes, selects the unbind wording in getTip. Both a true and
     * a false result reload the account through getInfo; an error only shows a toast.
     */
    private void bindThridParty(final String platform, final String token) {
        showLoading();
        AccountApi.bindThridParty(platform, token)
                .subscribe(new MxSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiException e) {
                        e.printStackTrace();
                        cancelLoading();
                        // The tip is followed by the server's message, for example
                        // bind+fail+":"+message.
                        Toast.makeText(mContext, getTip(token, false) + ":" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        cancelLoading();
                        if (aBoolean) {
                            Toast.makeText(mContext, getTip(token, true), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, getTip(token, false), Toast.LENGTH_SHORT).show();
                        }
                        // Reloading here updates the flags and row texts, so the next click on the
                        // same row switches between bind and unbind.
                        getInfo();
                    }
                });
    }

    private void getInfo() {
        showLoading();
        AccountApi.getAccountInfo()
                .subscribe(new Subscriber<AccountInfoPOJO>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        Toast.makeText(ManagerInfoActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(AccountInfoPOJO accountInfoPOJO) {
                        cancelLoading();
                        ManagerInfoActivity.this.accountInfoPOJO = accountInfoPOJO;
                        // The copy goes to MxAccount's cache, and the phone masking in onClick and
                        // the label in onRestart read from there.
                        MxAccount account = new MxAccount();
                        account.email = accountInfoPOJO.email;
                        account.qq = accountInfoPOJO.qq;
                        account.wechat = accountInfoPOJO.wechat;
                        account.weibo = accountInfoPOJO.weibo;
                        account.phoneNumber = accountInfoPOJO.phonenum;
                        account.has_password = accountInfoPOJO.has_password;
                        account.xiaomi = accountInfoPOJO.xiaomi;
                        // A null or empty phonenum makes hasPhoneNumber false. That hides the
                        // phone dialog and, without a password, also hides the password row.
                        account.hasPhoneNumber = !TextUtils.isEmpty(account.phoneNumber);
                        MxAccount.updateAccountInfo(account);

                        // An empty qq string counts as unbound, so a later QQ click starts a login
                        // instead of the unbind dialog.
                        mIsQQBind = !TextUtils.isEmpty(account.qq);
                        mIsWechatBind = !TextUtils.isEmpty(account.wechat);
                        mIsWeiboBind = !TextUtils.isEmpty(account.weibo);
                        mIsPhoneBind = account.hasPhoneNumber;
                        ishasPassword = account.has_password;
                        setInfo();
                    }
                });
    }

    private void getIntentCode(Intent mIntent) {
        // The current value is the default, so an intent without the extra leaves the inherited
        // flag unchanged.
        isBackOnLauncher = mIntent.getBooleanExtra("isBackOnLauncher", isBackOnLauncher);
    }

    /**
     * Joins resource strings in a fixed order: the bind text, the unbind text when type is empty,
     * then success or fail. Callers pass the token as type, so a null token with success yields
     * bind+unbind+success.
     */
    private String getTip(String type, boolean isSuccess) {
        String tip = getResources().getString(ResourceIds.mx_account_bind);
        if (TextUtils.isEmpty(type)) {
            tip += getResources().getString(ResourceIds.mx_account_unbind);
        }
        if (isSuccess) {
            tip += getResources().getString(ResourceIds.mx_account_success);
        } else {
            tip += getResources().getString(ResourceIds.mx_account_fail);
        }
        return tip;
    }

    /**
     * Creates the AuthHelper bound to this activity and the callback that forwards a successful
     * platform login to bindThridParty.
     */
    private void initAuth() {
        mAuthApi = new AuthHelper(this);
        mAuthListener = new AuthCallback() {
            @Override
            public void onCancel() {
                cancelLoading();
                Toast.makeText(mContext, "取消登录", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(AuthPOJO pojo) {
                cancelLoading();
                // pojo must be non-null here because its message is read directly.
                Toast.makeText(mContext, "授权出错:" + pojo.message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(AuthPOJO pojo) {
                cancelLoading();
                bindThridParty(pojo.platform, pojo.token);
            }
        };
    }


    /**
     * Looks up the toolbar and the four rows and routes every row click to onClick.
     */
    private void initView() {
        mxToolbar = (MXToolbar) findViewById(ResIds.toolbar);
        mResetPassword = (AccountInfoItemView) findViewById(ResIds.account_manager_password);
        mResetPhone = (AccountInfoItemView) findViewById(ResIds.account_manager_phone);
        mResetQQ = (AccountInfoItemView) findViewById(ResIds.account_manager_qq);
        mResetWeChat = (AccountInfoItemView) findViewById(ResIds.account_manager_wechat);
        mResetPassword.setOnClickListener(this);
        mResetPhone.setOnClickListener(this);
        mResetQQ.setOnClickListener(this);
        mResetWeChat.setOnClickListener(this);

        mxToolbar.setTitleText(getResources().getString(ResourceIds.mx_account_account_manager));
        mxToolbar.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });
    }

    /**
     * Picks up a WeChat result that MxAccount holds outside this activity. If nothing is stored it
     * returns. On success the authorization code is sent as the token for platform "wechat".
     * onClick and onStop clear the stored value, so a result left from an earlier attempt is
     * dropped.
     */
    private void onWechatResp() {
        WechatInfo wechatInfo = MxAccount.getWechatInfo();
        if (wechatInfo == null) return;
        if (!wechatInfo.isSuccess) {
            Toast.makeText(mContext, "微信登录失败:" + wechatInfo.errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            bindThridParty("wechat", wechatInfo.code);
        }
    }


    /**
     * Does nothing until the first fetch succeeds. The password row is shown when the account has
     * a password or a bound phone. For example, no password with a bound phone shows the row with
     * the set-password prompt, and neither hides it.
     */
    private void setInfo() {
        if (accountInfoPOJO == null) return;
        mResetPhone.setMessageString(accountInfoPOJO.phonenum, true);
        mResetQQ.setMessageString(accountInfoPOJO.qq);
        mResetWeChat.setMessageString(accountInfoPOJO.wechat);
        mResetPassword.setVisibility((ishasPassword || mIsPhoneBind) ? View.VISIBLE : View.GONE);
        if (mResetPassword.getVisibility() == View.VISIBLE && !accountInfoPOJO.has_password) {
            mResetPassword.setMessageString("设置密码");
        } else {
            // Two spaces, not an empty string, are used as the row text when no prompt is needed.
            mResetPassword.setMessageString("  ");
        }
    }

    /**
     * The dialog is shown before its title and buttons are set. The positive action reads
     * mOperationType when pressed, not when the dialog is built.
     */
    private void showDialog(String title, String content, String positiveName) {
        final TipDialog dialog = new TipDialog(mContext, ResStyles.mx_account_dialog);
        dialog.show();
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setNegative("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositive(positiveName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mOperationType.equals("phone")) {
                    MxAccount.bindPhone(ManagerInfoActivity.this, "account");
                } else {
                    // A null token makes this an unbind of the stored platform.
                    bindThridParty(mOperationType, null);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AuthHelper receives the operation type with the result. getInfo runs for every request
        // code, including the return from the reset-password screen (1007).
        mAuthApi.handleResult(requestCode, resultCode, data, mOperationType);
        getInfo();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishThis();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are ignored, so one tap cannot start two logins or dialogs.
        if (isFastDoubleClick()) return;
        // Clears any stored WechatInfo before a new operation, so onResume does not bind an old
        // code.
        MxAccount.updateWechat(null);
        int id = v.getId();
        if (id == ResIds.account_manager_password) {
            mOperationType = "resetPassword";
            if (ishasPassword) {
                startActivityForResult(new Intent(this, ResetPasswordByPwdActivity.class), 1007);
            } else {
                startActivity(new Intent(this, SetPasswordActivity.class).putExtra("from", "check"));
            }
        } else if (id == ResIds.account_manager_phone) {
            mOperationType = "phone";
            if (mIsPhoneBind) {
                // Masks the cached number: "12345678901" becomes "123****8901". The number must
                // have at least 7 characters for substring(7, length) to succeed.
                String shortName = MxAccount.getAccountInfo().phoneNumber.substring(0, 3)
                        + "****" + MxAccount.getAccountInfo().phoneNumber.substring(7,
                        MxAccount.getAccountInfo().phoneNumber.length());
                showDialog("更换已经绑定的手机?", "当前绑定的手机号为：" + shortName, "更换");
            } else {
                MxAccount.bindPhone(this, "account");
            }
        } else if (id == ResIds.account_manager_qq) {
            mOperationType = "qq";
            if (mIsQQBind) {
                showDialog("是否解除QQ绑定?", "解除后，将无法使用QQ登录和昵称", "解绑");
            } else {
                mAuthApi.loginQq(mAuthListener);
            }
        } else if (id == ResIds.account_manager_wechat) {
            mOperationType = "wechat";
            if (mIsWechatBind) {
                showDialog("是否解除微信绑定?", "解除后，将无法使用微信登录和昵称", "解绑");
            } else {
                mAuthApi.loginWechat(mAuthListener);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext is set before any toast can use it, and initView runs before getInfo because
        // setInfo writes to the rows.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mx_account_activity_manger_info);
        this.mContext = this;
        MxStatisticsAgent.onEvent("TM_AccountManagement_Enter_BLY");
        initView();
        initAuth();
        getInfo();
        getIntentCode(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents go to AuthHelper first, then the launcher flag is read again.
        mAuthApi.handleIntent(intent);
        getIntentCode(intent);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // SetPasswordActivity is started without a result, so the label is recomputed here from
        // the cached account instead of waiting for getInfo.
        if (mResetPassword.getVisibility() == View.VISIBLE && MxAccount.getAccountInfo() !=
                null && !MxAccount.getAccountInfo().has_password) {
            mResetPassword.setMessageString("设置密码");
        } else {
            mResetPassword.setMessageString("  ");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handles a WeChat login result each time the screen comes back to the foreground.
        onWechatResp();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops an unhandled WeChat result when the screen leaves view.
        MxAccount.updateWechat(null);
    }
}
