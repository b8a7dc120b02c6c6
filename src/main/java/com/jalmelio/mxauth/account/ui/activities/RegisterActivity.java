/*
 * Shows the registration screen: it animates the logo and content on open, loads a list of allowed
 * products into a grid, checks the phone, verification code and password, and sends them to
 * AccountApi.register. A successful registration stores the returned token and account fields in
 * MxAccount, starts PerfectInfoActivity for a result and requests a phone bind. onActivityResult
 * then finishes this screen with the same result code the child returned. mSource, read from the
 * launch intent, tags both statistics events. Leaving through back first fetches the profile,
 * saves it as auth info and broadcasts the logged-in state.
 */
package com.jalmelio.mxauth.account.ui.activities;

import com.jalmelio.thememanager.utils.DisplayUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.LayoutRes;
import app.account.ResourceIds;
import app.config.ResIds;

import rx.Subscriber;

import com.jalmelio.mxauth.account.Constants;
import com.jalmelio.mxauth.account.api.AccountApi;
import com.jalmelio.mxauth.account.api.ApiException;
import com.jalmelio.mxauth.account.api.MxSubscriber;
import com.jalmelio.mxauth.account.entity.AllowedProduct;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.pojo.AccountPOJO;
import com.jalmelio.mxauth.account.pojo.AllowedProductPOJO;
import com.jalmelio.mxauth.account.ui.adapter.GridAllowedProductAdapter;
import com.jalmelio.mxauth.account.ui.views.MXToolbar;
import com.jalmelio.mxauth.account.ui.views.MxEditTextAccount;
import com.jalmelio.mxauth.account.ui.views.MxEditTextPassword;
import com.jalmelio.mxauth.account.ui.views.MxEditTextVerifyCode;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.entity.UserProfile;
import com.jalmelio.mxauth.srv.AuthManager;
import com.jalmelio.mxauth.srv.MxAuthStateReceiver;
import com.jalmelio.mxauth.srv.ProfileService;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = RegisterActivity.class.getName();

    private Button mBtnRegister;
    private LinearLayout mLLContent, mBottomMenu, mLLTips;
    private ImageView mIvLogo;
    private MXToolbar mToolBar;
    private TextView mTvAgreement, mTvPolicy;
    private GridView mGridProduct;
    private GridAllowedProductAdapter mAdapter;
    private Context mContext;
    private MxEditTextPassword mEdtPassword;
    private MxEditTextAccount mEdtPhone;
    private MxEditTextVerifyCode mEditTextVerifyCode;
    /**
     * Product tag sent with the enter and register-success statistics events; it stays "other"
     * unless the launch intent carries a "source" string.
     */
    private String mSource = "other";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the Context for toasts, the adapter and services, including inside the Rx
        // callbacks below.
        mContext = this;
        setContentView(LayoutRes.mx_account_activity_register);
        // getStringExtra returns null when the caller passes no "source" extra, so the "other"
        // default is kept in that case.
        String source = getIntent().getStringExtra("source");
        if (source != null) {
            mSource = source;
        }
        // initView must run before initData, because the product callback writes into mBottomMenu,
        // mLLTips and mGridProduct, which initView looks up.
        initView();
        initData();

        // onPutActivity and onClearActivity are inherited from BaseActivity; onActivityResult
        // calls onClearActivity before finishing.
        onPutActivity();
        // Logged on every onCreate, so a recreated activity logs the enter event again.
        MxStatisticsAgent.onEvent("Product_Register_Enter_BLY", "product", mSource);
    }

    private void initView() {
        mToolBar = (MXToolbar) findViewById(ResIds.toolbar);
        mToolBar.setTitleText(getResources().getString(ResourceIds.mx_account_register));
        mBtnRegister = (Button) findViewById(ResIds.btn_register);
        mLLContent = (LinearLayout) findViewById(ResIds.ll_content);
        mTvAgreement = (TextView) findViewById(ResIds.tv_agreement);
        mTvPolicy = (TextView) findViewById(ResIds.tv_policy);
        mBottomMenu = (LinearLayout) findViewById(ResIds.ll_botton_menu);
        mLLTips = (LinearLayout) findViewById(ResIds.ll_tips);
        mIvLogo = (ImageView) findViewById(ResIds.iv_logo);
        mGridProduct = (GridView) findViewById(ResIds.grid_product_list);
        mEdtPassword = (MxEditTextPassword) findViewById(ResIds.account_password);
        mEdtPhone = (MxEditTextAccount) findViewById(ResIds.account_phone);
        mEditTextVerifyCode = (MxEditTextVerifyCode) findViewById(ResIds.account_verify_code);

        // The phone field takes digits only, up to 11 characters; the password field takes up to
        // 20 characters, the same upper bound register() checks.
        mEdtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdtPhone.setMaxLength(11);
        mEdtPassword.setMaxLength(20);

        mTvAgreement.setOnClickListener(this);
        mTvPolicy.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);

        // Passes the phone field to the verify-code view; register() still reads the phone and
        // code fields separately.
        mEditTextVerifyCode.onBindView(mEdtPhone);

        // Runs from onCreate, before the first layout pass, which is why doPageAnimation measures
        // the logo itself instead of reading a laid-out size.
        doPageAnimation();

        mToolBar.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishThis();
            }
        });

        // Prefills the phone field with the string saved under the key "mAccount", read through
        // the inherited getSaveString.
        mEdtPhone.setText(getSaveString("mAccount"));

    }

    private void initData() {
        // A failed product request is only logged; the product area then keeps the visibility the
        // layout gives it.
        AccountApi.getAllowedProduct().subscribe(new Subscriber<AllowedProductPOJO>() {

            @Override
            public void onCompleted() {
                Log.i(TAG, "getAllowedProduct()-->onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.i(TAG, "getAllowedProduct()出现异常:" + e.getMessage());
            }

            @Override
            public void onNext(AllowedProductPOJO allowedProductPOJO) {
                List<AllowedProduct> list = allowedProductPOJO.list;
                // Only a non-null, non-empty list shows the bottom menu and tips. The grid gets
                // one column per product, so three products sit side by side in one row, and the
                // fade-in starts after the adapter has its data.
                if (list != null && list.size() > 0) {
                    mBottomMenu.setVisibility(View.VISIBLE);
                    mLLTips.setVisibility(View.VISIBLE);
                    mGridProduct.setNumColumns(allowedProductPOJO.list.size());
                    mAdapter = new GridAllowedProductAdapter(mContext);
                    mGridProduct.setAdapter(mAdapter);
                    mAdapter.setData(allowedProductPOJO.list);
                    doProductAnimation();
                }
            }

        });
    }

    /**
     * 执行页面动画
     */
    private void doPageAnimation() {

        // 获取控件的宽和高
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs on both axes gives the logo's natural size, independent
        // of its parent and of the layout pass that has not happened yet.
        mIvLogo.measure(w, h);
        int originallHeight = mIvLogo.getMeasuredHeight();
        int originallWidth = mIvLogo.getMeasuredWidth();

        // 动画
        int targetWidth = (int) (DisplayUtils.getScreenWidth(mContext) * 0.6);
        // Resizes the logo to 60% of the screen width and keeps its aspect ratio: a 200x100
        // natural size on a 1080-pixel-wide screen gives targetWidth 648 and targetHeight 100 *
        // 648 / 200 = 324.
        int targetHeight = (int) (((originallHeight * targetWidth) * 1.0) / originallWidth);
        ViewGroup.LayoutParams params = mIvLogo.getLayoutParams();
        params.width = targetWidth;
        params.height = targetHeight;
        mIvLogo.setLayoutParams(params);
        // The logo shrinks to 70% while the content moves up by 30% of targetHeight (about 97
        // pixels in the example above); all three animators start together and run for 500 ms.
        ObjectAnimator logoScaleX = ObjectAnimator.ofFloat(mIvLogo, "scaleX", 1f, 0.7f);
        ObjectAnimator logoScaleY = ObjectAnimator.ofFloat(mIvLogo, "scaleY", 1f, 0.7f);
        ObjectAnimator contentSlide = ObjectAnimator.ofFloat(mLLContent, "translationY",
                0, targetHeight * -0.3f);

        AnimatorSet as = new AnimatorSet();
        as.play(logoScaleX).with(logoScaleY).with(contentSlide);
        as.setDuration(500);
        as.start();

    }

    /**
     * 执行产品列表动画
     */
    private void doProductAnimation() {
        // Fades the bottom menu from fully transparent to opaque over 600 ms; it is called only
        // after product data has arrived.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomMenu, "alpha",
                0, 1.0f);
        animator.setDuration(600);
        animator.start();

    }

    @Override
    public void onBackPressed() {
        // The profile request starts before finishThis and the super call; its subscriber still
        // uses mContext to save the auth info and send the broadcast when the profile arrives.
        getProfile();
        finishThis();
        super.onBackPressed();
    }

    /**
     * 获取用户资料，保存登录信息并广播登录状态
     */
    private void getProfile() {
        // The try block catches exceptions thrown while building or subscribing the profile
        // request, so they do not stop the back press; errors delivered to the subscriber are only
        // printed.
        try {
            ProfileService.getInstance(mContext).getProfile().subscribe(new Subscriber<UserProfile>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(UserProfile userProfile) {
                    // Copies avatar, nickname and uid from the profile, takes the token MxAccount
                    // currently holds and marks the login type as "mx" before saving.
                    UserAuthInfo userAuthInfo = new UserAuthInfo();
                    UserAuthInfo.UserInfo userInfo = new UserAuthInfo.UserInfo();
                    userInfo.avatar = userProfile.avatar;
                    userInfo.nickname = userProfile.nickname;
                    userInfo.id = userProfile.uid;
                    userAuthInfo.user = userInfo;
                    userAuthInfo.token = MxAccount.getToken();
                    userAuthInfo.loginType = "mx";
                    AuthManager.initialize(mContext).saveAuthInfo(userAuthInfo);
                    // The broadcast carries true and the same auth info object that was just
                    // saved.
                    MxAuthStateReceiver.sendStateBroadcast(mContext, true, userAuthInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户注册
     */
    private void register() {
        // Fields are checked in the order phone, verification code, password; the first empty one
        // gets a toast and a warning, and no request is sent.
        String phoneStr = mEdtPhone.getText();
        if (TextUtils.isEmpty(phoneStr)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_phone), Toast.LENGTH_SHORT).show();
            mEdtPhone.warning();
            return;
        }

        String verifyCodeStr = mEditTextVerifyCode.getText();
        if (TextUtils.isEmpty(verifyCodeStr)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_null_verifycode), Toast.LENGTH_SHORT).show();
            mEditTextVerifyCode.warning();
            return;
        }

        String pwdStr = mEdtPassword.getText();
        // The password must be 8 to 20 characters: 7 characters gets the too-short toast, 21 gets
        // the too-long toast, and neither length branch calls warning().
        if (TextUtils.isEmpty(pwdStr)) {
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_hint_password), Toast.LENGTH_SHORT).show();
            mEdtPassword.warning();
            return;
        } else if (pwdStr.length() < 8) {
            // 密码长度太短
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_length_short),
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (pwdStr.length() > 20) {
            // 密码长度过长
            Toast.makeText(mContext, getResources().getString(ResourceIds.mx_account_password_length_long),
                    Toast.LENGTH_SHORT).show();
            return;
        }


        // The loading indicator is cancelled in onError and onNext, not in onCompleted.
        showLoading();
        AccountApi.register(phoneStr, pwdStr, verifyCodeStr).subscribe(new MxSubscriber<AccountPOJO>() {

            @Override
            public void onCompleted() {
                Log.e("DEV", "register-->onCompleted()");
            }

            @Override
            protected void onError(ApiException e) {
                cancelLoading();
                // 注册失败
                Toast.makeText(mContext,
                        getResources().getString(ResourceIds.mx_account_register_fail) + ":" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(AccountPOJO accountPOJO) {
                cancelLoading();
                // A null result counts as a failure and only shows the fail toast.
                if (accountPOJO == null) {
                    // 注册失败
                    Toast.makeText(mContext,
                            getResources().getString(ResourceIds.mx_account_register_fail), Toast.LENGTH_SHORT).show();
                } else {
                    // 注册成功
                    Toast.makeText(mContext,
                            getResources().getString(ResourceIds.mx_account_register_success),
                            Toast.LENGTH_SHORT).show();
                    // The success event tags the product with mSource and the way with "old".
                    LinkedHashMap<String, String> eventValues = new LinkedHashMap<>();
                    eventValues.put("product", mSource);
                    eventValues.put("way", "old");
                    MxStatisticsAgent.onEvent("Product_Register_Success_BLY", eventValues);

                    // The token, account id and has-phone flag are stored in MxAccount before
                    // PerfectInfoActivity starts; getProfile later reads the token back from
                    // MxAccount.
                    MxAccount accountInfo = new MxAccount();
                    accountInfo.token = accountPOJO.token;
                    accountInfo.accountId = accountPOJO.account_id;
                    accountInfo.hasPhoneNumber = accountPOJO.has_phonenum;

                    MxAccount.updateAccountInfo(accountInfo);
                    MxAccount.updateToken(accountPOJO.token);

                    // Passes isBackOnLauncher on so the next screen gets the same flag. Request
                    // code 1002 is never compared, because onActivityResult switches on resultCode
                    // only.
                    Intent intent = new Intent(mContext, PerfectInfoActivity.class);
                    intent.putExtra("isBackOnLauncher", isBackOnLauncher);
                    startActivityForResult(intent, 1002);

                    // The phone bind runs alongside PerfectInfoActivity; an error shows its
                    // message in a toast, and the Boolean result is not used.
                    ProfileService.getInstance(RegisterActivity.this).bindPhone().subscribe(new MxSubscriber<Boolean>() {
                        @Override
                        protected void onError(ApiException e) {
                            Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child returning RESULT_CODE_REGISTER or RESULT_CODE_COMPLETE_INFO makes this screen
        // return that same code, run onClearActivity and finish; any other result code leaves it
        // open.
        switch (resultCode) {
            case Constants.RESULT_CODE_REGISTER:
                setResult(Constants.RESULT_CODE_REGISTER);
                onClearActivity();
                finish();
                break;

            case Constants.RESULT_CODE_COMPLETE_INFO:
                setResult(Constants.RESULT_CODE_COMPLETE_INFO);
                onClearActivity();
                finish();
                break;
        }
    }

    /**
     * 以浏览器方式打开指定链接
     *
     * @param url 需要打开的地址
     */
    private void openUrl(String url) {
        // Starts an ACTION_VIEW intent for the parsed url and lets the system pick the app that
        // opens it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // When the inherited isFastDoubleClick check is true, the tap is dropped before any action
        // runs.
        if (isFastDoubleClick()) {
            return;
        }

        int id = v.getId();

        // Register, agreement and policy each map to one action; clicks from other ids do nothing.
        if (id == ResIds.btn_register) {
            // 注册
            register();

        } else if (id == ResIds.tv_agreement) {
            // 用户协议
            openUrl(Constants.URL_AGREEMENT);

        } else if (id == ResIds.tv_policy) {
            // 隐私协议
            openUrl(Constants.URL_POLICY);

        }


    }
}
