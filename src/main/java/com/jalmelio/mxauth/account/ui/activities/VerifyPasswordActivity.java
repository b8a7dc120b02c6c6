/*
 * Checks the user's current password with AccountApi.verifyPassword. On a true result it opens
 * ResetPhoneActivity for a result, passing that password as the "password" extra. When
 * ResetPhoneActivity reports RESULT_CODE_RESET_PHONE, onActivityResult returns the same code to
 * this screen's caller and finishes, so the whole chain closes after a successful phone change.
 */
package com.jalmelio.mxauth.account.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

/**
 *功能：验证密码
 */

public class VerifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private MXToolbar mToolBar;
    private MxEditTextPassword mEdtPassword;
    private Button mBtnNext;


    private void initView() {
        mToolBar = (MXToolbar) findViewById(ResIds.toolbar);
        mToolBar.setTitleText(getResources().getString(ResourceIds.mx_account_verify_password));

        mEdtPassword = (MxEditTextPassword) findViewById(ResIds.edt_password_old);
        mBtnNext = (Button) findViewById(ResIds.btn_next);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mx_account_activity_verify_password);
        mContext = this;
        initView();
        onPutActivity();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishThis();

    }

    @Override
    public void onClick(View v) {
        // Returns early when isFastDoubleClick reports true, so such taps start no verification.
        if (isFastDoubleClick()) {
            return;
        }

        if (v.getId() == ResIds.btn_next) {
            verifyPassword();
        }

    }

    /**
     * 验证原手机号码的密码
     * 并且进入下一步动作
     */
    private void verifyPassword() {
        // Final because the subscriber below reads it to forward the password to the next screen.
        final String password = mEdtPassword.getText();
        // Empty input shows the old-password hint, flags the field and sends nothing.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_password_old), Toast.LENGTH_SHORT).show();
            mEdtPassword.warning();
            return;
        }
        //验证密码
        showLoading();
        AccountApi.verifyPassword( password).subscribe(new MxSubscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Log.e("ZGP", "register-->onCompleted()");
            }

            @Override
            protected void onError(ApiException e) {
                // Errors dismiss the loading and show the failure text followed by the exception
                // message.
                cancelLoading();
                Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_verify_password_fail) +  ":" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Boolean isSuccess) {
                cancelLoading();
                if (isSuccess) {
                    Toast.makeText(mContext,getResources().getString(ResourceIds.mx_account_verify_password_success),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("password",password);
                    intent.setClass(mContext, ResetPhoneActivity.class);
                    // This screen stays open under ResetPhoneActivity and waits for its result;
                    // the request code 1010 is not checked when the result comes back.
                    startActivityForResult(intent, 1010);
                } else {
                    // A false result shows the invalid-password message and leaves the field for
                    // another attempt.
                    Toast.makeText(mContext,getResources().getString(ResourceIds.mx_account_invalid_password),Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this screen open for a new attempt.
        if (resultCode == Constants.RESULT_CODE_RESET_PHONE) {
            setResult(Constants.RESULT_CODE_RESET_PHONE);
            finish();
        }
    }


}
