package com.jalmelio.mxauth.account.ui.activities;

import android.content.Context;
import android.content.Intent;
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
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.ui.views.CompletionBindPhoneDialog;
import com.jalmelio.mxauth.account.ui.views.MXToolbar;
import com.jalmelio.mxauth.account.ui.views.MxEditTextAccount;
import com.jalmelio.mxauth.account.ui.views.MxEditTextPassword;
import com.jalmelio.mxauth.account.ui.views.MxEditTextVerifyCode;
import com.jalmelio.mxauth.srv.ProfileService;

/**
 * 绑定手机号: binds a phone to the signed-in account with a code sent to it. The password is the
 * account's own, or becomes its first one when it has none. An account with a phone changes it
 * through VerifyPasswordActivity and ResetPhoneActivity. Returns 1012 on success, 1013 when the
 * user leaves.
 */
public class AccountBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private MXToolbar mToolBar;
    private MxEditTextAccount mEdtPhone;
    private MxEditTextVerifyCode mEdtVerifyCode;
    private MxEditTextPassword mEdtPassword;
    private Button mBtnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MxAccount account = MxAccount.getAccountInfo();
        if (account != null && account.hasPhoneNumber) {
            // A bound phone is changed instead: the password first, then the new number.
            startActivityForResult(new Intent(this, VerifyPasswordActivity.class), 1010);
            return;
        }
        setContentView(LayoutRes.mx_account_activity_bind_phone);
        mContext = this;
        initView();
        onPutActivity();
    }

    private void initView() {
        mToolBar = (MXToolbar) findViewById(ResIds.toolbar);
        mToolBar.setTitleText("绑定手机号");
        mEdtPhone = (MxEditTextAccount) findViewById(ResIds.edt_phone);
        mEdtVerifyCode = (MxEditTextVerifyCode) findViewById(ResIds.account_verify_code);
        mEdtPassword = (MxEditTextPassword) findViewById(ResIds.edt_password_new);
        mBtnOk = (Button) findViewById(ResIds.btn_ok);

        mEdtVerifyCode.onBindView(mEdtPhone);
        mEdtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdtPhone.setMaxLength(11);
        mEdtPassword.setMaxLength(20);
        mBtnOk.setOnClickListener(this);
        mEdtPhone.setText(getSaveString("mAccount"));
    }

    private void bindPhone() {
        final String phone = mEdtPhone.getText();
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
        String password = mEdtPassword.getText();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_password), Toast.LENGTH_SHORT).show();
            mEdtPassword.warning();
            return;
        }
        showLoading();
        AccountApi.bindingPhone(phone, password, verifyCode).subscribe(new MxSubscriber<Boolean>() {
            @Override
            protected void onError(ApiException e) {
                cancelLoading();
                Toast.makeText(mContext, "绑定失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Boolean isSuccess) {
                cancelLoading();
                if (!isSuccess) {
                    Toast.makeText(mContext, "绑定失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                MxAccount account = MxAccount.getAccountInfo();
                if (account == null) {
                    account = new MxAccount();
                }
                account.phoneNumber = phone;
                account.hasPhoneNumber = true;
                account.has_password = true;
                MxAccount.updateAccountInfo(account);
                // The growth task for a bound phone.
                ProfileService.getInstance(mContext).bindPhone().subscribe(new MxSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
                setResult(Constants.RESULT_CODE_BIND_PHONE_SUCCESS);
                onClearActivity();
                // Closing the dialog closes this screen.
                CompletionBindPhoneDialog.ShowDialog(mContext);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }
        if (v.getId() == ResIds.btn_ok) {
            bindPhone();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the phone change answers here: 1010 when the new number is bound.
        setResult(resultCode == Constants.RESULT_CODE_RESET_PHONE
                ? Constants.RESULT_CODE_BIND_PHONE_SUCCESS : Constants.RESULT_CODE_BIND_PHONE_FAIL);
        finishThis();
    }

    @Override
    public void onBackPressed() {
        setResult(Constants.RESULT_CODE_BIND_PHONE_FAIL);
        finishThis();
    }
}
