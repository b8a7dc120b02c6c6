/*
 * Lets the user set a password using an access token passed in by the caller, then moves on to a
 * next screen chosen by the "from" extra. onCreate reads both extras before initView, and the Next
 * button runs setPassword, which checks the field and calls AccountApi.setPassword. A true result
 * marks the cached MxAccount as having a password. It then opens ManagerInfoActivity when from is
 * "check", otherwise PerfectInfoActivity, and finishes this screen in both cases.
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
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.ui.views.MXToolbar;
import com.jalmelio.mxauth.account.ui.views.MxEditTextPassword;

/**
 *功能：设置密码
 */

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private MXToolbar mToolBar;
    private MxEditTextPassword mEdtPassword;
    private Button mBtnNext;

    /**
     * onCreate replaces this with the "access_token" extra, which is null when the caller did not
     * supply it.
     */
    String access_token = "";

    /**
     * Only the value "check" changes the next screen; any other value, null included, leads to
     * PerfectInfoActivity.
     */
    String from = "";


    private void initView() {

        mToolBar = (MXToolbar) findViewById(ResIds.toolbar);
        mToolBar.setTitleText("设置密码");

        mEdtPassword = (MxEditTextPassword) findViewById(ResIds.edt_password_old);
        mBtnNext = (Button) findViewById(ResIds.btn_next);
        mBtnNext.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mx_account_activity_set_password);
        mContext = this;
        from = getIntent().getStringExtra("from");
        access_token = getIntent().getStringExtra("access_token");
        initView();
    }

    @Override
    public void onBackPressed() {
        // Back skips the default handling and only calls finishThis.
        finishThis();
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }

        if (v.getId() == ResIds.btn_next) {
            setPassword();
        }

    }


    /**
     * 设置密码
     */
    private void setPassword() {
        String password = mEdtPassword.getText();
        // An empty entry shows the new-password hint as a toast, flags the field and returns
        // before loading is shown.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_new_password), Toast.LENGTH_SHORT).show();
            mEdtPassword.warning();
            return;
        }

            showLoading();
            AccountApi.setPassword(access_token, password).subscribe(new MxSubscriber<Boolean>() {
                @Override
                public void onCompleted() {
                    Log.e("ZGP", "register-->onCompleted()");
                }

                @Override
                protected void onError(ApiException e) {
                    cancelLoading();
                    Toast.makeText(mContext, "设置密码失败" + ":" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Boolean isSuccess) {
                    cancelLoading();
                    if (isSuccess) {
                        Toast.makeText(mContext,"设置密码成功",Toast.LENGTH_SHORT).show();

                        // Creates a fresh MxAccount when none is cached, so the has_password flag
                        // is stored even without earlier account data.
                        MxAccount account=MxAccount.getAccountInfo();
                        if(account==null){
                            account=new MxAccount();
                        }
                        account.has_password=true;
                        MxAccount.updateAccountInfo(account);

                        // The constant goes first in equals, so a null from gives false rather
                        // than throwing.
                        if("check".equals(from)){
                            Intent intent = new Intent();
                            intent.setClass(mContext, ManagerInfoActivity.class);
                            startActivity(intent);
                            finish();
                        }else{
                            Intent intent = new Intent();
                            intent.setClass(mContext, PerfectInfoActivity.class);
                            startActivity(intent);
                            finish();
                        }


                    } else {
                        // A false result leaves the screen open for another try.
                        Toast.makeText(mContext,"设置密码失败",Toast.LENGTH_SHORT).show();
                    }

                }
            });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes RESULT_CODE_RESET_PHONE on to this screen's own caller and closes, whatever the
        // requestCode; other result codes are ignored.
        if (resultCode == Constants.RESULT_CODE_RESET_PHONE) {
            setResult(Constants.RESULT_CODE_RESET_PHONE);
            finish();
        }
    }

}
