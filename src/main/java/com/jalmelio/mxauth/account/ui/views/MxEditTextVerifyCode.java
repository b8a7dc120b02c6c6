/*
 * Composite verification-code input with a send button that runs a countdown. The code type comes
 * from an XML attribute. On a click, the target account is taken from a linked account field or
 * from onAccount, checked, and a send request goes to AccountApi. The countdown is reset on every
 * failure, and the account is stored in preferences after a successful send.
 */
package com.jalmelio.mxauth.account.ui.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.config.AnimResources;
import app.config.LayoutRes;
import app.account.ResourceIds;
import app.config.StyleableRes;
import app.config.ResIds;

import com.jalmelio.mxauth.account.api.AccountApi;
import com.jalmelio.mxauth.account.api.ApiException;
import com.jalmelio.mxauth.account.api.MxSubscriber;
import com.jalmelio.mxauth.account.entity.MxAccount;

public class MxEditTextVerifyCode extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private MxEditText mVerifyCodeEditText;
    private TimerButton mBtnSendVerifyCode;
    private MxEditTextAccount mEditTextAccount;
    private String mType = "register";  //验证码类型(register:注册/bind:绑定/repwd:找回/other:其他)
    private String mHint = "";
    private String mAccount;
    /**
     * Chooses between phone and email sending; only phone mode validates the number format.
     */
    private boolean isPhone = true;

    public MxEditTextVerifyCode(Context context) {
        this(context, null);
    }

    public MxEditTextVerifyCode(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableRes.MxEditText);
        mHint = typedArray.getString(StyleableRes.MxEditText_hint);
        // Attribute values 0 to 3 map to register, bind, repwd and other; any other value keeps
        // the register default.
        int verifyCodeType = typedArray.getInteger(StyleableRes.MxEditText_verify_code_type, 0);
        typedArray.recycle();

        switch (verifyCodeType) {
            case 0:
                mType = "register";
                break;
            case 1:
                mType = "bind";
                break;
            case 2:
                mType = "repwd";
                break;
            case 3:
                mType = "other";
                break;
            default:
                break;
        }

        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(LayoutRes.mx_account_edit_text_verify_code, this);
        mVerifyCodeEditText = (MxEditText) findViewById(ResIds.edt_verify_code);
        mBtnSendVerifyCode = (TimerButton) findViewById(ResIds.btn_send_verifycode);

        mVerifyCodeEditText.setHint(mHint);
        mVerifyCodeEditText.setLines(1);
        mVerifyCodeEditText.setMaxLines(1);
        mBtnSendVerifyCode.setOnClickListener(this);
    }

    public void setHint(String hint) {
        mHint = hint;
        mVerifyCodeEditText.setHint(hint);
    }

    public void setText(String text) {
        mVerifyCodeEditText.setText(text);
    }

    public String getText() {
        return mVerifyCodeEditText.getText().toString().trim();
    }

    /**
     * Used as the target only when no account field is bound, because a bound field overrides it
     * at send time.
     */
    public void onAccount(String account) {
        mAccount = account;
    }

    /**
     * Saves the mode to mx_account_sp_page with commit, which writes synchronously on the calling
     * thread.
     */
    public void setVerifyCodeWay(boolean phone) {
        isPhone = phone;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mx_account_sp_page", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isPhone", phone);
        editor.commit();
    }

    /**
     * Links an account field whose trimmed text replaces mAccount on each send.
     */
    public void onBindView(MxEditTextAccount mAccount) {
        mEditTextAccount = mAccount;
    }

    @Override
    public void onClick(View view) {
        // Clicks within 500 ms of the last accepted click are dropped before any validation or
        // request.
        if (isFastDoubleClick()) {
            return;
        }
        if (view.getId() == ResIds.btn_send_verifycode) {
            sendVerifyCode();
        }
    }

    private void sendVerifyCode() {
        //手机号或邮箱校验
        if (mEditTextAccount != null) {
            // The account value is settled here, before the checks, so a bound field's latest text
            // is what gets validated and sent.
            mAccount = mEditTextAccount.getText().trim();
        }
        // A null or empty account resets the countdown, shows a hint and sends nothing.
        if(TextUtils.isEmpty(mAccount)){
            mBtnSendVerifyCode.reset();
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_phone), Toast.LENGTH_SHORT).show();
            return;
        }

        // In email mode this check is skipped, so any non-empty text is sent.
        if (!MxAccount.isPhoneNumValid(mAccount) && isPhone) {
            mBtnSendVerifyCode.reset();
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_invalid_phonenum), Toast.LENGTH_SHORT).show();
            return;
        }

        // The countdown starts before the request; each failure path below resets it.
        mBtnSendVerifyCode.start();
        getVerifyCode();
    }

    public void reset(){
        mBtnSendVerifyCode.reset();
        mVerifyCodeEditText.setText("");
    }

    private void getVerifyCode() {
        // An error shows its message and resets the countdown. A true result shows success and
        // stores the account; false shows failure and resets.
        AccountApi.sendVerifyCode(isPhone, mAccount, mType).subscribe(new MxSubscriber<Boolean>() {

            @Override
            protected void onError(ApiException exception) {
                Log.e("ZGP", "register出现异常:" + exception.getMessage());
                Toast.makeText(mContext, exception.getMessage(), Toast.LENGTH_SHORT).show();
                mBtnSendVerifyCode.reset();
            }

            @Override
            public void onCompleted() {
                Log.e("ZGP", "register-->onCompleted()");
            }

            @Override
            public void onNext(Boolean sendVerify) {
                if (sendVerify) {
                    Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_send_success), Toast.LENGTH_SHORT).show();
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("mx_account_sp_page", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The account is saved with apply, an asynchronous write, to the same
                    // preferences file as the phone or email mode.
                    editor.putString("mAccount", mAccount);
                    editor.apply();
                } else {
                    Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_send_fail), Toast.LENGTH_SHORT).show();
                    mBtnSendVerifyCode.reset();
                }
            }
        });
    }

    /**
     * Time of the last accepted click; a rejected click does not update it.
     */
    private long lastClickTime;

    /**
     * The first click always passes, because the gap from zero is huge. With an accepted click at
     * 1000 ms, a click at 1300 ms gives a gap of 300 and is rejected, and one at 1600 ms gives 600
     * and passes. A gap of exactly 0 also passes.
     */
    public boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (0 < timeInterval && timeInterval < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public void warning() {
        Animation animation = AnimationUtils.loadAnimation(mContext, AnimResources.mx_account_shake);
        startAnimation(animation);
    }
}
