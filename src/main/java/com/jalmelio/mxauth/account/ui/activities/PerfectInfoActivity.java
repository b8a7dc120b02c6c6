/*
 * Lets a newly registered user set a nickname, gender and avatar, then saves the profile. onCreate
 * calls setProfile with no data, which creates a placeholder; getInfo then fetches the server
 * profile and calls setProfile again to fill the views and record baseline values. Gender choices
 * and picked avatars are written straight into mProfilePOJO. onComplete checks the nickname, sends
 * the profile, logs changed fields against the baseline, refreshes the stored auth info through
 * getProfile, and leaves either through a launcher URI or with a result code. Back also refreshes
 * auth info and leaves with the register result code.
 */
package com.jalmelio.mxauth.account.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.config.AnimResources;
import app.config.ResIds;
import app.config.LayoutRes;
import app.core.picker.PickerLauncher;

import rx.Subscriber;

import com.jalmelio.mxauth.account.Constants;
import com.jalmelio.mxauth.account.api.AccountApi;
import com.jalmelio.mxauth.account.api.ApiException;
import com.jalmelio.mxauth.account.api.MxSubscriber;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.pojo.ProfilePOJO;
import com.jalmelio.mxauth.account.ui.views.MXToolbar;
import com.jalmelio.mxauth.account.ui.views.MxEditTextAccount;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.entity.UserProfile;
import com.jalmelio.mxauth.srv.MxAuthStateReceiver;
import com.jalmelio.mxauth.srv.AuthManager;
import com.jalmelio.mxauth.srv.ProfileService;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.photopickerlib.model.PickerPhotoPOJO;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PerfectInfoActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Request code given to the photo picker; onActivityResult accepts only this code.
     */
    public static final int REQUEST_SELECT_AVATAR = 1003;

    /**
     * Baseline values from the last server profile. doStatistic compares them with the edited
     * values to decide which change events to log.
     */
    private String mAvatarUrl;
    private String mNickName;
    private int mGender;

    Button mCompleteButton;
    UniversalImageView mUserAvatarBtn;

    MxEditTextAccount mAccountNickname;
    RadioGroup mRadioGroup;
    RadioButton mAccountGenderGirl;
    RadioButton mAccountGenderBoy;
    MXToolbar mxToolbar;
    /**
     * Working copy of the profile. It is non-null once onCreate has run setProfile, and the radio
     * listener and avatar picker write into it.
     */
    ProfilePOJO mProfilePOJO;
    private Context mContext;

    /**
     * Logs one event per changed field, each with "local" set to the field name. The nickname is
     * compared with the submitted text, while gender and avatar are compared with mProfilePOJO.
     * For example, changing only gender from 2 to 1 logs a single "sex" event.
     */
    private void doStatistic(String newNickName) {
        if (!TextUtils.equals(mNickName, newNickName)) {
            //昵称修改
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("local", "nickname");
            MxStatisticsAgent.onEvent("Product_Register_Data_BLY", map);
        }
        if (mGender != mProfilePOJO.gender) {
            //性别修改
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("local", "sex");
            MxStatisticsAgent.onEvent("Product_Register_Data_BLY", map);
        }
        if (!TextUtils.equals(mAvatarUrl, mProfilePOJO.avatar)) {
            //头像修改
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("local", "head");
            MxStatisticsAgent.onEvent("Product_Register_Data_BLY", map);
        }

    }


    /**
     * On success the server profile replaces the placeholder and is shown. On error the
     * placeholder stays, so the form still works with blank values.
     */
    private void getInfo() {
        showLoading();
        AccountApi.getProfile()
                .subscribe(new MxSubscriber<ProfilePOJO>() {
                    @Override
                    protected void onError(ApiException e) {
                        cancelLoading();
                        Toast.makeText(PerfectInfoActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                     }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ProfilePOJO profilePOJO) {
                        Log.e("ProfileLog","ProfilePOJO:"+profilePOJO.toString());
                        cancelLoading();
                        mProfilePOJO = profilePOJO;
                        setProfile();
                     }
                });
    }

    /**
     * Fetches the user profile from ProfileService, wraps it in a UserAuthInfo with the current
     * MxAccount token and login type "mx", saves it with AuthManager, and broadcasts a logged-in
     * state. Async errors are only printed, and an exception thrown while subscribing is caught
     * and printed.
     */
    private void getProfile() {
        try {
            ProfileService.getInstance(mContext).getProfile()
                    .subscribe(new Subscriber<UserProfile>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(UserProfile userProfile) {
                            UserAuthInfo mUserAuthInfo = new UserAuthInfo();
                            UserAuthInfo.UserInfo userInfo = new UserAuthInfo.UserInfo();
                            userInfo.avatar = userProfile.avatar;
                            userInfo.nickname = userProfile.nickname;
                            userInfo.id = userProfile.uid;
                            mUserAuthInfo.user = userInfo;
                            mUserAuthInfo.token = MxAccount.getToken();
                            mUserAuthInfo.loginType = "mx";
                            AuthManager.initialize(mContext).saveAuthInfo(mUserAuthInfo);
                            MxAuthStateReceiver.sendStateBroadcast(mContext, true, mUserAuthInfo);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the views and routes the avatar, complete button and gender group to this activity's
     * listeners.
     */
    private void initView() {
        mxToolbar = (MXToolbar) findViewById(ResIds.toolbar);
        mCompleteButton = (Button) findViewById(ResIds.account_btn_complete);
        mUserAvatarBtn = (UniversalImageView) findViewById(ResIds.userAvatarBtn);
        mAccountNickname = (MxEditTextAccount) findViewById(ResIds.account_nickname);
        mRadioGroup = (RadioGroup) findViewById(ResIds.account_gender);
        mAccountGenderGirl = (RadioButton) findViewById(ResIds.account_gender_girl);
        mAccountGenderBoy = (RadioButton) findViewById(ResIds.account_gender_boy);
        mxToolbar.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mUserAvatarBtn.setAsCircle(true);
        mxToolbar.setTitleText("完善资料");
        mRadioGroup.setOnCheckedChangeListener(this);
        mUserAvatarBtn.setOnClickListener(this);
        mCompleteButton.setOnClickListener(this);
        mAccountNickname.setEditTextGravity(Gravity.CENTER);
    }

    /**
     * Checks run in order: empty text, then more than 16 characters, then fewer than 3, counting
     * String.length. For example, "ab" is rejected as too short and a 17-character name as too
     * long. Only the nickname is taken from the field; avatar and gender come from mProfilePOJO.
     */
    private void onComplete() {
        final String newName = mAccountNickname.getText();
        if (TextUtils.isEmpty(newName)) {
            Toast.makeText(mContext, "昵称不能为空哦~", Toast.LENGTH_SHORT).show();
            //摇摆动画
            Animation shake = AnimationUtils.loadAnimation(PerfectInfoActivity.this, AnimResources.mx_account_shake);
            mAccountNickname.startAnimation(shake);
        } else if (newName.length() > 16) {
            Toast.makeText(mContext, "昵称长度不能多于16个字符~", Toast.LENGTH_SHORT).show();
        } else if (newName.length() < 3) {
            Toast.makeText(mContext, "昵称长度不能少于3个字符~", Toast.LENGTH_SHORT).show();
        } else {
            showLoading();
            AccountApi.setProfile(mProfilePOJO.avatar, newName, mProfilePOJO.gender)
                    .subscribe(new MxSubscriber<Boolean>() {
                        @Override
                        protected void onError(ApiException e) {
                            cancelLoading();
                            Toast.makeText(PerfectInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                         }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // Any onNext value, true or false, is handled as success.
                            cancelLoading();
                            Toast.makeText(PerfectInfoActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                            // Statistics run before leaving, while the baseline fields still hold
                            // the server values.
                            doStatistic(newName);
                            getProfile();
                            // With the launcher flag set, the screen opens the launcher URI
                            // through ACTION_VIEW. Otherwise it returns RESULT_CODE_COMPLETE_INFO
                            // to the caller.
                            if (isBackOnLauncher) {
                                Uri resultIntent = Uri.parse("launcher://home.example");
                                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                                mIntent.setData(resultIntent);

                                PerfectInfoActivity.this.startActivity(mIntent);
                                finish();
                            } else {
                                setResult(Constants.RESULT_CODE_COMPLETE_INFO);
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Opens the picker for one image with crop, preview, camera and 50% compression. The chosen
     * path comes back in onActivityResult under the same requestCode.
     */
    private void openPhotoSelect(int requestCode) {
        PickerPhotoPOJO photoPOJO = new PickerPhotoPOJO();
        photoPOJO.enableCrop = true;
        photoPOJO.requestCode = requestCode;
        photoPOJO.enablePreview = true;
        photoPOJO.isMultiMode = false;
        photoPOJO.isShowCamera = true;
        photoPOJO.compressRatio = 50;
        PickerLauncher.launch(this, photoPOJO);
    }

    private void setProfile() {
        // Without a server profile, a blank one with gender 2 is created so that the listeners and
        // onComplete always have an object. Views stay untouched and the gender baseline matches
        // the placeholder.
        if (mProfilePOJO == null) {
            mProfilePOJO = new ProfilePOJO();
            mProfilePOJO.gender = 2;
            mGender = mProfilePOJO.gender;
        } else {

            if (!TextUtils.isEmpty(mProfilePOJO.avatar)) {
                mUserAvatarBtn.setImageUrl(mProfilePOJO.avatar, CacheConfig.LoadType.NET);
            }
            if (!TextUtils.isEmpty(mProfilePOJO.nickname)) {
                mAccountNickname.setText(mProfilePOJO.nickname);
            }

            // Gender 1 checks boy, 2 or 0 checks girl, and other values leave both unchecked.
            // Checking a button fires onCheckedChanged, so a server gender of 0 is rewritten to 2
            // in mProfilePOJO while mGender stays 0, and doStatistic then logs a "sex" change.
            switch (mProfilePOJO.gender) {
                case 1:
                    mAccountGenderBoy.setChecked(true);
                    break;
                case 2:
                case 0:
                    mAccountGenderGirl.setChecked(true);
                    break;
                default:
                    break;
            }
            // The baseline is recorded after the radio update, from the original server values.
            mGender = mProfilePOJO.gender;
            mAvatarUrl = mProfilePOJO.avatar;
            mNickName = mProfilePOJO.nickname;
        }
    }

    /**
     * Stores the local file path as the avatar sent by onComplete and shows it with the LOCAL load
     * type. Because it differs from mAvatarUrl, a "head" event is logged.
     */
    public void modifyAvatar(String avatar) {
        mProfilePOJO.avatar = avatar;
        mUserAvatarBtn.setImageUrl(avatar, CacheConfig.LoadType.LOCAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result needs this request code, non-null data, and exactly one path in "outputList";
        // any other list size shows an error toast.
        if (requestCode == PerfectInfoActivity.REQUEST_SELECT_AVATAR && data != null) {
            ArrayList<String> resultList = data.getStringArrayListExtra("outputList");
            if (resultList == null || resultList.size() != 1) {
                Toast.makeText(this, "获取图片异常，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            modifyAvatar(resultList.get(0));
        }

    }

    @Override
    public void onBackPressed() {

        // The result code is set before finishing, so the caller receives RESULT_CODE_REGISTER
        // when the user leaves without completing.
        setResult(Constants.RESULT_CODE_REGISTER);
        getProfile();
        finishThis();
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the radio ids to gender codes, girl to 2 and boy to 1, which are the same codes
        // setProfile reads.
        if (checkedId == ResIds.account_gender_girl) {
            mProfilePOJO.gender = 2;   //女
        } else if (checkedId == ResIds.account_gender_boy) {
            mProfilePOJO.gender = 1;  //男
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. Repeated fast taps are ignored, so one tap cannot open
        // two pickers or send two saves.
        if (isFastDoubleClick()) return;
        if (v == mUserAvatarBtn) {
            openPhotoSelect(PerfectInfoActivity.REQUEST_SELECT_AVATAR);
        } else if (v == mCompleteButton) {
            onComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mx_account_activity_perfect_info);
        this.mContext = this;
        initView();
        // The placeholder must exist before getInfo starts and before any listener writes to
        // mProfilePOJO.
        setProfile();
        getInfo();
        // The launcher flag is read from the starting intent, with the inherited value as the
        // default.
        isBackOnLauncher = getIntent().getBooleanExtra("isBackOnLauncher", isBackOnLauncher);
    }
}
