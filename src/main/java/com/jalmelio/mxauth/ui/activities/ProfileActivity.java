/*
 * Profile screen that loads the user's profile, shows it in three editor sections and saves edits.
 * onCreate sets the layout, binds the load-state views and starts loadProfile;
 * ProfileLoadSubscriber then fills the sections. Edits arrive through applyEditUserProfile or
 * through picker and editor results. The edited flag gates the save button, the back key and the
 * toolbar prompt. Uploads and saves go through ProfileService, and small subscriber and listener
 * classes call back into this activity.
 */
package com.jalmelio.mxauth.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.account.AccountHelper;
import app.config.ColorIds;
import app.account.DrawableIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.core.picker.PickerLauncher;

import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.entity.UserProfile;
import com.jalmelio.mxauth.srv.AuthManager;
import com.jalmelio.mxauth.srv.MxAuthStateReceiver;
import com.jalmelio.mxauth.srv.ProfileService;
import com.jalmelio.mxauth.ui.common.NetErrAndLoadView;
import com.jalmelio.mxauth.ui.view.ProfileEditPart1View;
import com.jalmelio.mxauth.ui.view.ProfileEditPart2View;
import com.jalmelio.mxauth.ui.view.ProfileEditPart3View;
import com.jalmelio.photopickerlib.model.PickerPhotoPOJO;

import java.util.ArrayList;

public class ProfileActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Reference to this screen, used as the context and by ExitConfirmListener to finish it.
     */
    ProfileActivity activity;

    /**
     * True while there are unsaved edits; it is set only through setSaveEnabled.
     */
    boolean edited;
    ProfileEditPart1View editPart1View;
    ProfileEditPart2View editPart2View;
    ProfileEditPart3View editPart3View;
    TextView saveButton;

    UserProfile profile;
    private View rootView;
    private Toolbar navToolbar;
    /**
     * Fields for the save request; applyEditUserProfile fills it and saveProfile sends it.
     */
    private UserProfile.EditUserProfile editProfile;

    private void initViews()
    {
        rootView = findViewById(ResIds.mainView);
        bindNetErrView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
        bindChildView(rootView, this);
        editPart1View = (ProfileEditPart1View) findViewById(ResIds.editorPart1);
        editPart2View = (ProfileEditPart2View) findViewById(ResIds.editorPart2);
        editPart3View = (ProfileEditPart3View) findViewById(ResIds.editorPart3);
        saveButton = (TextView) findViewById(ResIds.tv_save);
        navToolbar = (Toolbar) findViewById(ResIds.toolbar);
        // Replaces the finish-only listener that BaseActivity.onCreate put on the same toolbar, so
        // unsaved edits bring up a prompt first.
        navToolbar.setNavigationOnClickListener(new ProfileNavClickListener(this));
    }

    final void showDiscardDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("是否保存修改信息");
        builder.setNegativeButton("取消", new ExitConfirmListener(this));
        builder.setPositiveButton("确定", new SaveConfirmListener(this));
        builder.show();
    }

    final void loadProfile()
    {
        ProfileService.getInstance(this).getProfile().subscribe(new ProfileLoadSubscriber(this));
    }

    final void saveProfile()
    {
        if (editProfile == null) return;
        // Removing the listener blocks repeat taps while the request runs; ProfileSaveSubscriber
        // puts it back on error.
        saveButton.setOnClickListener(null);
        ProfileService
                .getInstance(activity)
                .updateProfile(editProfile)
                .subscribe(new ProfileSaveSubscriber(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Codes 1003 (avatar) and 1004 (cover) come from openPhotoPicker. The reply must carry
        // exactly one path in outputList; zero or several paths give a retry toast.
        if ((requestCode == 1003 || requestCode == 1004) && data != null)
        {
            ArrayList<String> list = data.getStringArrayListExtra("outputList");
            if (list != null && list.size() == 1)
            {
                String path = list.get(0);
                if (requestCode == 1003) uploadAvatar(path);
                else uploadCover(path);
            }
            else showToast("获取图片异常，请重试");
        }
        else if (requestCode == 1005 && data != null && resultCode == RESULT_OK)
        {
            // A slogan result (1005) needs RESULT_OK and refreshes only the first section.
            profile.slogan = data.getStringExtra("slogan");
            editPart1View.setData(profile);
        }
        else if (requestCode == 1006 && data != null && resultCode == RESULT_OK)
        {
            profile.nickname = data.getStringExtra("nickname");
            editPart1View.setData(profile);
            // A new nickname also goes into the stored account info, which is saved and broadcast
            // when it differs.
            syncUserProfile(profile);
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == ResIds.tv_save)
        {
            // Taps count only while edited is true, because setSaveEnabled(false) leaves this
            // listener attached.
            if (edited) saveProfile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        applyTheme();
        activity = this;
        setPagePath("/auth/profile/");
        setContentView(LayoutRes.mxauth_profile_activity);
        super.onCreate(savedInstanceState);

        profile = new UserProfile();
        // Taken from the empty profile before any load; a later load replaces profile but not this
        // object.
        editProfile = profile.getEditUserProfile();

        initViews();
        loadProfile();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent)
    {
        // Only the first back event is handled; returning true consumes it so the default finish
        // does not also run.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0)
        {
            if (edited) showDiscardDialog();
            else finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    public void uploadAvatar(final String path)
    {
        ProfileService.getInstance(activity).uploadAvatar(path).subscribe(new AvatarUploadSubscriber(this));
    }

    public void uploadCover(final String path)
    {
        ProfileService.getInstance(activity).uploadThumb(path).subscribe(new CoverUploadSubscriber(this));
    }

    public void openPhotoPicker(int requestCode)
    {
        PickerPhotoPOJO pojo = new PickerPhotoPOJO();
        pojo.enableCrop = true;
        pojo.requestCode = requestCode;
        pojo.enablePreview = true;
        pojo.isMultiMode = false;
        pojo.isShowCamera = true;
        pojo.compressRatio = 50;
        // Cover requests (1004) fix the crop at 16:10; avatar requests keep the picker's default
        // aspect.
        if (requestCode == 1004)
        {
            pojo.aspectX = 16;
            pojo.aspectY = 10;
        }
        PickerLauncher.launch(this, pojo);
    }

    public void applyEditUserProfile(UserProfile.EditUserProfile profile)
    {
        // This local flag shadows the field, and only non-empty values count. Example: a gender
        // with empty birthday and province copies only the gender and enables saving. A call with
        // all three empty disables saving.
        boolean edited = false;
        if (!TextUtils.isEmpty(profile.gender))
        {
            editProfile.gender = profile.gender;
            edited = true;
        }

        if (!TextUtils.isEmpty(profile.birthday))
        {

            editProfile.birthday = profile.birthday;
            edited = true;
        }

        if (!TextUtils.isEmpty(profile.province))
        {
            // City, pid and cid are copied only when the province is non-empty, and then together
            // even if they are empty.
            editProfile.province = profile.province;
            editProfile.city = profile.city;
            editProfile.pid = profile.pid;
            editProfile.cid = profile.cid;
            edited = true;
        }
        setSaveEnabled(edited);
    }

    void syncUserProfile(UserProfile profile)
    {
        // Only non-empty values that differ from the stored account count. For example, nickname
        // "A" against stored "B" replaces it, saves the auth info and sends a state broadcast with
        // true.
        UserAuthInfo info = AccountHelper.getAuthInfo(activity);
        boolean edited = false;
        if (!TextUtils.isEmpty(profile.avatar) && !info.getUser().getAvatar().equals(profile.avatar))
        {
            info.getUser().avatar = profile.avatar;
            edited = true;
        }

        if (!TextUtils.isEmpty(profile.nickname) && !info.getUser().nickname.equals(profile.nickname))
        {
            info.getUser().nickname = profile.nickname;
            edited = true;
        }
        if (edited)
        {
            AuthManager
                    .initialize(activity)
                    .saveAuthInfo(AccountHelper.getAuthInfo(activity));
            MxAuthStateReceiver.sendStateBroadcast(activity, true, info);
        }
    }

    void setSaveEnabled(boolean enable)
    {
        edited = enable;
        // Enabling also attaches the click listener that saveProfile removed.
        if (enable)
        {
            saveButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(activity, DrawableIds.mxauth_profile_text_selector));
            saveButton.setOnClickListener(this);
        }
        else saveButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(activity, ColorIds.mxauth_text_gray_white_non_transparency_60));
    }
}
