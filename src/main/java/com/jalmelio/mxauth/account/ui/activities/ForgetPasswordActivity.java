package com.jalmelio.mxauth.account.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.account.ResourceIds;
import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.mxauth.account.Constants;
import com.jalmelio.mxauth.account.api.AccountApi;
import com.jalmelio.mxauth.account.api.ApiException;
import com.jalmelio.mxauth.account.api.MxSubscriber;
import com.jalmelio.mxauth.account.ui.views.MXToolbar;
import com.jalmelio.mxauth.account.ui.views.MxEditTextAccount;
import com.jalmelio.mxauth.account.ui.views.MxEditTextPassword;
import com.jalmelio.mxauth.account.ui.views.MxEditTextVerifyCode;

/**
 * 找回密码: sets a new password, signed out, with a code sent to the account's phone. Returns
 * 1008 on success.
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private MXToolbar mToolBar;
    private MxEditTextAccount mEdtPhone;
    private MxEditTextVerifyCode mEdtVerifyCode;
    private MxEditTextPassword mEdtPwdNew;
    private Button mBtnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mx_account_activity_forget_password);
        mContext = this;
        initView();
        onPutActivity();
    }

    private void initView() {
        mToolBar = (MXToolbar) findViewById(ResIds.toolbar);
        mToolBar.setTitleText(getResources().getString(ResourceIds.mx_account_find_password));
        mEdtPhone = (MxEditTextAccount) findViewById(ResIds.edt_phone);
        mEdtVerifyCode = (MxEditTextVerifyCode) findViewById(ResIds.edt_verifycode);
        mEdtPwdNew = (MxEditTextPassword) findViewById(ResIds.edt_password_new);
        mBtnOk = (Button) findViewById(ResIds.btn_ok);

        mEdtVerifyCode.onBindView(mEdtPhone);
        mEdtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdtPhone.setMaxLength(11);
        mEdtPwdNew.setMaxLength(20);
        mBtnOk.setOnClickListener(this);
        mEdtPhone.setText(getSaveString("mAccount"));
    }

    private void resetPassword() {
        String phone = mEdtPhone.getText();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_phone), Toast.LENGTH_SHORT).show();
            mEdtPhone.warning();
            return;
        }
        String verifyCode = mEdtVerifyCode.getText();
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_null_verifycode), Toast.LENGTH_SHORT).show();
            mEdtVerifyCode.warning();
            return;
        }
        // The new password must be 8 to 20 characters.
        String pwdNew = mEdtPwdNew.getText();
        if (TextUtils.isEmpty(pwdNew)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_new_password), Toast.LENGTH_SHORT).show();
            mEdtPwdNew.warning();
            return;
        } else if (pwdNew.length() < 8) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_length_short), Toast.LENGTH_SHORT).show();
            return;
        } else if (pwdNew.length() > 20) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_length_long), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        AccountApi.findPassword(true, phone, pwdNew, verifyCode).subscribe(new MxSubscriber<Boolean>() {
            @Override
            protected void onError(ApiException e) {
                cancelLoading();
                Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_modify_fail) + ":" + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Boolean isSuccess) {
                cancelLoading();
                if (isSuccess) {
                    Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_modify_success),
                            Toast.LENGTH_SHORT).show();
                    setResult(Constants.RESULT_CODE_FIND_BY_PHONE);
                    finishThis();
                } else {
                    Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_modify_fail),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }
        if (v.getId() == ResIds.btn_ok) {
            resetPassword();
        }
    }

    @Override
    public void onBackPressed() {
        finishThis();
    }
}
