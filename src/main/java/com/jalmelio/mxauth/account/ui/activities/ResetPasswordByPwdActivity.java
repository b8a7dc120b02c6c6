/*
 * Changes the password after checking the old one. resetPassword validates both fields, calls
 * AccountApi.resetPwdByPwd and returns RESULT_CODE_RESET_BY_PASSWORD on success. The verify link
 * opens ResetPasswordByPhoneActivity for a result instead. onActivityResult finishes this screen
 * with whichever of the two reset codes the child returns, so either path ends with the caller
 * seeing the same code.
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
import com.jalmelio.mxauth.account.ui.views.MXToolbar;
import com.jalmelio.mxauth.account.ui.views.MxEditTextPassword;

public class ResetPasswordByPwdActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = ResetPasswordByPwdActivity.class.getName();
    private MXToolbar mToolBar;
    private Button mBtnOk;
    private MxEditTextPassword mEdtPwdOld, mEdtPwdNew;
    private TextView mTvVerifyPhone;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mx_account_activity_reset_password);
        mContext = this;
        initView();
    }

    private void initView() {
        mToolBar = (MXToolbar) findViewById(ResIds.toolbar);
        mToolBar.setTitleText(getResources().getString(ResourceIds.mx_account_password_modify));

        mEdtPwdOld = (MxEditTextPassword) findViewById(ResIds.edt_password_old);
        mEdtPwdNew = (MxEditTextPassword) findViewById(ResIds.edt_password_new);

        mTvVerifyPhone = (TextView) findViewById(ResIds.tv_verify);
        mBtnOk = (Button) findViewById(ResIds.btn_ok);

        // Both password fields allow at most 20 characters, the same upper bound resetPassword
        // checks for the new password.
        mEdtPwdOld.setMaxLength(20);
        mEdtPwdNew.setMaxLength(20);
        mBtnOk.setOnClickListener(this);
        mTvVerifyPhone.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode only, so request code 1006 is never compared; any other code
        // leaves this screen open.
        switch (resultCode) {
            case Constants.RESULT_CODE_RESET_BY_PHONE:
                setResult(Constants.RESULT_CODE_RESET_BY_PHONE);
                finish();
                break;

            case Constants.RESULT_CODE_RESET_BY_PASSWORD:
                setResult(Constants.RESULT_CODE_RESET_BY_PASSWORD);
                finish();
                break;
        }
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

        } else if (id == ResIds.tv_verify) {
            // Opens the phone-based reset for a result; its success code,
            // RESULT_CODE_RESET_BY_PHONE, comes back through onActivityResult.
            Intent intent = new Intent(mContext, ResetPasswordByPhoneActivity.class);
            startActivityForResult(intent, 1006);
        }
    }

    private void resetPassword() {
        // After trimming, the old password is only checked for being empty; no length rule applies
        // to it here.
        String oldPassword = mEdtPwdOld.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            mEdtPwdOld.warning();
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_password_old), Toast.LENGTH_SHORT).show();
            return;
        }

        String newPassword = mEdtPwdNew.getText().toString().trim();
        // After trimming, the new password must be 8 to 20 characters: 7 gets the too-short toast,
        // 21 the too-long toast, and neither branch calls warning().
        if(TextUtils.isEmpty(newPassword)) {
            mEdtPwdNew.warning();
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_new_password), Toast.LENGTH_SHORT).show();
            return;
        }else if(newPassword.length()<8){
            // 密码长度太短
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_length_short), Toast.LENGTH_SHORT).show();
            return;

        }else if(newPassword.length()>20){
            //密码长度过长
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_length_long), Toast.LENGTH_SHORT).show();
            return;
        }

        // The loading indicator is cancelled in onError and onNext; onCompleted only logs.
        showLoading();
        AccountApi.resetPwdByPwd(oldPassword, newPassword).subscribe(new MxSubscriber<Boolean>() {

            @Override
            public void onCompleted() {
                Log.i(TAG, "resetPwdByPwd()-->onCompleted()");
            }

            @Override
            protected void onError(ApiException e) {
                e.printStackTrace();
                cancelLoading();
                Log.i(TAG, "resetPwdByPwd()出现异常:" + e.getMessage());

                Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_modify_fail) + ":" + e.getMessage(),
                        Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(Boolean isSuccess) {

                cancelLoading();

                // A false result keeps the screen open with a fail toast; true returns
                // RESULT_CODE_RESET_BY_PASSWORD and finishes.
                if (isSuccess) {
                    Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_modify_success),
                            Toast.LENGTH_SHORT).show();
                    setResult(Constants.RESULT_CODE_RESET_BY_PASSWORD);
                    finish();

                } else {
                    Toast.makeText(mContext,
                            getResources().getString(ResourceIds.mx_account_password_modify_fail), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

}
