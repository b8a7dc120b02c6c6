/*
 * Lets the user bind a new phone number after a password check. The password arrives as the
 * "password" intent extra, and the user enters a phone number and a verify code; the OK button
 * sends all three through AccountApi.bindingPhone. onCreate wires the views first and then reads
 * the extra, so everything is set before any click can reach verifyPassword. On success the screen
 * opens ManagerInfoActivity when the inherited isBackOnLauncher flag is set, otherwise it returns
 * RESULT_CODE_RESET_PHONE to its caller, and it finishes either way.
 */
package com.jalmelio.mxauth.account.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import com.jalmelio.mxauth.account.ui.views.MxEditTextAccount;
import com.jalmelio.mxauth.account.ui.views.MxEditTextVerifyCode;

/**
 *功能：重置手机号码
 */

public class ResetPhoneActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;

    private MXToolbar mToolBar;
    private MxEditTextAccount mEdtPhone;
    private MxEditTextVerifyCode mEdtVerifyCode;//验证验证码
    private Button mBtnOk;

    /**
     * Password from the previous screen, sent unchanged with the bind request; it stays null if
     * the extra is absent.
     */
    private String mPassword = null;


    private void initData() {
        try {
            mPassword = getIntent().getStringExtra("password");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        mToolBar = (MXToolbar) findViewById(ResIds.toolbar);
        mToolBar.setTitleText(getResources().getString(ResourceIds.mx_account_reset_phone));

        mEdtPhone = (MxEditTextAccount) findViewById(ResIds.edt_phone);

        mEdtVerifyCode = (MxEditTextVerifyCode) findViewById(ResIds.account_verify_code);
        mEdtVerifyCode.onBindView(mEdtPhone);
        mEdtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdtPhone.setMaxLength(11);

        mBtnOk = (Button) findViewById(ResIds.btn_ok);
        mBtnOk.setOnClickListener(this);


        // Prefills the phone field with the value getSaveString returns for the key "mAccount".
        mEdtPhone.setText(getSaveString("mAccount"));
    }

    /**
     * 验证新手机号码
     */
    private void verifyPassword() {
        String phone = mEdtPhone.getText();
        // Checks run in order, phone then code. The first empty one shows a toast, flags its field
        // through warning() and returns before any loading indicator or request.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_new_phone), Toast.LENGTH_SHORT).show();
            mEdtPhone.warning();
            return;
        }
        String verifyCode = mEdtVerifyCode.getText();
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_null_verifycode), Toast.LENGTH_SHORT).show();
            mEdtVerifyCode.warning();
            return;
        }
        //绑定新手机号码
        showLoading();
        AccountApi.bindingPhone(phone, mPassword, verifyCode).subscribe(new MxSubscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Log.e("ZGP", "register-->onCompleted()");
            }

            @Override
            protected void onError(ApiException e) {
                // Both callbacks dismiss the loading shown before the request. The failure toast
                // appends the ApiException message after a colon.
                cancelLoading();
                Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_reset_phone_fail) + ":" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Boolean isSuccess) {
                cancelLoading();
                if (isSuccess) {

                    Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_reset_phone_success), Toast.LENGTH_SHORT).show();

                    // The flag chooses the exit. True opens the account management screen and
                    // passes the flag along. False hands back RESULT_CODE_RESET_PHONE, and
                    // VerifyPasswordActivity's onActivityResult answers that by finishing as well.
                    if (isBackOnLauncher) {
                        Intent intent = new Intent(ResetPhoneActivity.this, ManagerInfoActivity.class);
                        intent.putExtra("isBackOnLauncher", isBackOnLauncher);
                        startActivity(intent);
                    } else {
                        setResult(Constants.RESULT_CODE_RESET_PHONE);

                    }
                    finish();

                } else {
                    // A false result keeps the screen open so the user can edit the input and
                    // retry.
                    Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_reset_phone_fail), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mx_account_activity_reset_phone);
        mContext = this;
        initView();
        initData();
        onPutActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishThis();

    }

    @Override
    public void onClick(View v) {
        // Returns early while isFastDoubleClick reports true, so that tap sends no request.
        if (isFastDoubleClick()) {
            return;
        }

        if (v.getId() == ResIds.btn_ok) {
            verifyPassword();
        }

    }

}
