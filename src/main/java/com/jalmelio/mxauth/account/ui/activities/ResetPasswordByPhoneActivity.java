/*
 * Resets the password of the stored account with a verification code for its bound phone. initView
 * reads the phone number from MxAccount, shows it masked and hands the full number to the
 * verify-code view. resetPassword checks the code and a new password of 8 to 20 characters, then
 * calls AccountApi.findPassword with that number. On success it opens ManagerInfoActivity when
 * isBackOnLauncher is set; otherwise it returns RESULT_CODE_RESET_BY_PHONE and finishes, and
 * ResetPasswordByPwdActivity passes that code on to its own caller.
 */
package com.jalmelio.mxauth.account.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.config.LayoutRes;
import app.account.ResourceIds;
import app.config.ResIds;

import com.jalmelio.mxauth.account.Constants;
import com.jalmelio.mxauth.account.api.AccountApi;
import com.jalmelio.mxauth.account.api.ApiException;
import com.jalmelio.mxauth.account.api.MxSubscriber;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.ui.views.MXToolbar;
import com.jalmelio.mxauth.account.ui.views.MxEditTextPassword;
import com.jalmelio.mxauth.account.ui.views.MxEditTextVerifyCode;

public class ResetPasswordByPhoneActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ResetPasswordByPhoneActivity.class.getName();
    private MXToolbar mToolBar;
    private Button mBtnOk;
    private MxEditTextPassword mEdtPwdNew;
    private Context mContext;
    private MxEditTextVerifyCode mEdtVerifyCode;
    private TextView mTvBindPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mx_account_activity_reset_pwd_by_phone);
        mContext = this;
        initView();

        onPutActivity();
    }

    private void initView() {
        mToolBar = (MXToolbar) findViewById(ResIds.toolbar);
        mToolBar.setTitleText(getResources().getString(ResourceIds.mx_account_password_modify));

        mEdtVerifyCode = (MxEditTextVerifyCode) findViewById(ResIds.edt_verifycode);
        mEdtPwdNew = (MxEditTextPassword) findViewById(ResIds.edt_password_new);
        mTvBindPhone = (TextView) findViewById(ResIds.tv_bind_phone);
        if (MxAccount.getAccountInfo() != null) {
            // Keeps the first three characters and everything from index 7 on, so "12345678901"
            // becomes "123****8901"; the stored number must have at least seven characters.
            String phoneNumber = MxAccount.getAccountInfo().phoneNumber.substring(0, 3) + "****" + MxAccount.getAccountInfo().phoneNumber.substring(7, MxAccount.getAccountInfo().phoneNumber.length());
            mTvBindPhone.setText(getResources().getString(ResourceIds.mx_account_current_bind_phone) + phoneNumber);
            // The verify-code view gets the full unmasked number; with no stored account info,
            // neither the label nor this call is set up.
            mEdtVerifyCode.onAccount(MxAccount.getAccountInfo().phoneNumber);
        }

        mBtnOk = (Button) findViewById(ResIds.btn_ok);

        mEdtPwdNew.setMaxLength(20);
        mBtnOk.setOnClickListener(this);

        mToolBar.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button goes through onBackPressed, which calls super and then
                // the inherited finishThis.
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }

        int id = v.getId();

        if (id == ResIds.btn_ok) {
            // 提交
            resetPassword();

        }
    }

    private void resetPassword() {


        // Both inputs are trimmed before the checks, so a code or password made only of spaces
        // counts as empty.
        String verifyCode = mEdtVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            mEdtVerifyCode.warning();
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_null_verifycode), Toast.LENGTH_SHORT).show();
            return;
        }

        String pwdNew = mEdtPwdNew.getText().toString().trim();
        // After trimming, the new password must be 8 to 20 characters; the length branches show a
        // toast but do not call warning().
        if (TextUtils.isEmpty(pwdNew)) {
            mEdtPwdNew.warning();
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_new_password), Toast.LENGTH_SHORT).show();
            return;
        } else if (pwdNew.length() < 8) {
            // 密码长度太短
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_length_short),
                    Toast.LENGTH_SHORT).show();
            return;

        } else if (pwdNew.length() > 20) {
            // 密码长度过长
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_length_long),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Reads the phone number from MxAccount again; without stored account info no request is
        // sent.
        if (MxAccount.getAccountInfo() == null) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_modify_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the stored phone number, the new password and the code; the first argument is
        // always true here.
        AccountApi.findPassword(true, MxAccount.getAccountInfo().phoneNumber, pwdNew, verifyCode).subscribe(new MxSubscriber<Boolean>() {

            @Override
            public void onCompleted() {
                Log.i(TAG, "resetPwdByPwd()-->onCompleted()");
            }

            @Override
            protected void onError(ApiException e) {
                e.printStackTrace();
                Log.i(TAG, "resetPwdByPwd()出现异常:" + e.getMessage());

                Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_modify_fail) + ":" + e.getMessage(),
                        Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(Boolean isSuccess) {

                // On success with isBackOnLauncher set, ManagerInfoActivity opens and this screen
                // is not finished. Otherwise the result code goes back to the caller and this
                // screen finishes.
                if (isSuccess) {
                    Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_modify_success),
                            Toast.LENGTH_SHORT).show();
                    if (isBackOnLauncher) {
                        Intent intent = new Intent(ResetPasswordByPhoneActivity.this, ManagerInfoActivity.class);
                        intent.putExtra("isBackOnLauncher", isBackOnLauncher);
                        startActivity(intent);
                    } else {
                        setResult(Constants.RESULT_CODE_RESET_BY_PHONE);
                        finish();
                    }
                } else {
                    Toast.makeText(mContext,
                            getResources().getString(ResourceIds.mx_account_password_modify_fail), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finishThis();

    }
}
